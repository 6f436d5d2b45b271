/*
 * Lets the user type a note or a requirement, prefilled from the "noteInfo" extra, and returns the
 * trimmed text to the caller as the "note" extra with RESULT_OK. The "rentType" extra picks the
 * title and hint in onStart, and value 1 also limits input to 50 characters.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevex.R;

public class NoteActivity extends HeaderActivity {
    private EditText et_personal_intro;
    private TextView note_tv_commit;
    private Intent intent;
    private String noteInfo;
    private int rentType;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate has looked up the field, and again on every restart.
        // setFilters replaces any filters the field already had.
        if (rentType == 1){
            initHeaderStyle(HeaderStyle.LEFT,"要求");
            et_personal_intro.setHint("请输入要求");
            int maxLength = 50;
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            et_personal_intro.setFilters(fArray);
        }else {
            initHeaderStyle(HeaderStyle.LEFT,"备注");
            et_personal_intro.setHint("请输入备注");
        }
    }

    private void initViews(){
        et_personal_intro = (EditText)findViewById(R.id.et_personal_intro);
        et_personal_intro.setText(noteInfo);
        note_tv_commit = (TextView)findViewById(R.id.note_tv_commit);
        note_tv_commit.setOnClickListener(this);
    }

    @Override
    public void performClick(View v) {
        super.performClick(v);
        switch (v.getId()) {
            case R.id.note_tv_commit:
                Intent intent_note = new Intent();
                // The text is trimmed before it is returned, so a field holding only spaces
                // returns an empty string.
                intent_note.putExtra("note",et_personal_intro.getText().toString().trim());
                setResult(RESULT_OK,intent_note);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_activity);
        intent = getIntent();
        noteInfo = intent.getStringExtra("noteInfo");
        // rentType is 0 when the extra is missing, which takes the note branch in onStart.
        rentType = intent.getIntExtra("rentType",0);
        initViews();
    }
}
