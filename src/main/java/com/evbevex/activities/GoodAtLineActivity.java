/*
 * Edits one line of free text and returns it to the caller: the field is prefilled from the
 * lineData extra, and the commit button sends back the trimmed text as LineText with RESULT_OK.
 * The trip extra picks the mode, 1 for an approximate trip with its own title, hint and
 * 50-character limit, any other value for good-at routes with no limit.
 */
package com.evbevex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevex.R;

/**
 * 大概行程 擅长线路
 */
public class GoodAtLineActivity extends HeaderActivity {
    private EditText good_line;
    private TextView good_tv_commit;
    private int trip ;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.good_at_line_activity);
        intent =getIntent();
        // Defaults to 0 when absent, which selects the routes mode.
        trip = intent.getIntExtra("trip",0);
        initViews();
    }

    private void initViews() {
        good_line= (EditText) findViewById(R.id.good_line);
        good_line.setText(intent.getStringExtra("lineData"));
        good_tv_commit= (TextView) findViewById(R.id.good_tv_commit);
        good_tv_commit.setOnClickListener(this);
    }

    @Override
    public void performClick(View view) {
        super.performClick(view);
        switch (view.getId()){
            case R.id.good_tv_commit:
                Intent intent=new Intent();
                intent.putExtra("LineText",good_line.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (trip == 1){
            initHeaderStyle(HeaderActivity.HeaderStyle.LEFT, "大概行程");
            good_line.setHint("请输入大概行程");
            int maxLength = 50;
            InputFilter[] fArray =new InputFilter[1];
            // setFilters replaces any filters already on the field with this single length limit.
            fArray[0] =new InputFilter.LengthFilter(maxLength);
            good_line.setFilters(fArray);
        }else {
            initHeaderStyle(HeaderActivity.HeaderStyle.LEFT, "擅长线路");
            good_line.setHint("请输入擅长线路");
        }
    }
}
