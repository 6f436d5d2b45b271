/*
 * Dialog for choosing a start and an end date to filter a search, returning both strings to an
 * OnConfirmListener on confirm. Tapping a date field runs chooseTime, which installs new click
 * listeners on both fields. On API levels above 20 these open one shared TimePopupWindow;
 * otherwise each tap opens a DateTimePickDialogUtil. The shared dateType field records which field
 * opened the popup, so its callback writes to the right one. showStartDate and showEndDate offer
 * another path through DatePickerDialog, whose result arrives in onDateSet.
 */
package com.evbevex.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePopupWindow;
import com.evbevex.R;
import com.evbevex.util.DateTimePickDialogUtil;
import com.evbevex.widget.AndroidDialogWidgets;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommentSearchDialog extends Dialog implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener {
    private DatePickerDialog startDialog;
    private DatePickerDialog endDialog;
    private String start = "";
    private String end = "";
    private OnConfirmListener onConfirmListener;
    private Context context;
    private TextView startTime, endTime;
    private Activity activity;
    /**
     * Current time in the yyyy年MM月dd日 HH:mm pattern, set in onCreate and handed to
     * DateTimePickDialogUtil as its initial value.
     */
    private String initEndDateTime = "";
    TimePopupWindow pwTime;
/**
 * 1 while the popup was opened from the start field, 2 from the end field; onTimeSelect reads it
 * to pick the target TextView.
 */
private int dateType;
    
    public CommentSearchDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor sets activity, which chooseTime passes to both picker types.
     */
    public CommentSearchDialog(Activity activity, Context context, int theme) {
        super(context, theme);
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_picker_layout);
        findViewById(R.id.tv_dateConfirm).setOnClickListener(this);
        findViewById(R.id.tv_dateCancel).setOnClickListener(this);
        startTime = (TextView) findViewById(R.id.tv_date_startDate);
        startTime.setOnClickListener(this);
        endTime = (TextView) findViewById(R.id.tv_date_endDate);
        endTime.setOnClickListener(this);
       
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -7);//日期往前移动七天
        // Outside taps do not close the dialog; the cancel and confirm buttons do.
        setCanceledOnTouchOutside(false);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

       initEndDateTime = sdf.format(System.currentTimeMillis());
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    public void showStartDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String d = ((TextView) findViewById(R.id.tv_date_startDate)).getText()
                .toString();
        // If the field does not parse as yyyy-MM-dd, as with a placeholder label, the exception is
        // printed and the calendar stays at the current date.
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The picker is built once and reused, so its initial date comes only from the field's
        // text on the first call.
        if (startDialog == null) {
            startDialog = new DatePickerDialog(getContext(), this,
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
        }
        startDialog.show();
    }

    public void showEndDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String d = ((TextView) findViewById(R.id.tv_date_endDate)).getText()
                .toString();
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (endDialog == null) {
            endDialog = new DatePickerDialog(getContext(), this,
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
        }
        endDialog.show();
    }
    
    
    private void chooseTime(){
    	  // API level 21 and above uses the TimePopupWindow; lower levels use
    	  // DateTimePickDialogUtil.
    	  if (android.os.Build.VERSION.SDK_INT > 20) {
              pwTime = new TimePopupWindow(activity, TimePopupWindow.Type.ALL);
              //时间选择后回调
              pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

                  @Override
                  public void onTimeSelect(Date date) {
                      Long timeStamp = date.getTime();
                    
                      if(dateType==1){
                    	  startTime.setText(getTime(date));
                      }else if(dateType==2){
                    	  endTime.setText(getTime(date));
                      }
                  }
              });

              // These listeners replace the dialog's own onClick for the date fields, so from the
              // next tap on, the picker opens directly.
              startTime.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                	  dateType=1;
                      pwTime.showAtLocation(startTime, Gravity.BOTTOM, 0, 0, new Date());//弹出时间选择器
                  }
              });
              endTime.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                	  dateType=2;
                      pwTime.showAtLocation(endTime, Gravity.BOTTOM, 0, 0, new Date());//弹出时间选择器
                  }
              });
          } else {
              startTime.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // A new picker is made on every tap, seeded with initEndDateTime.
                      DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(activity, initEndDateTime, 2);
                      dateTimePicKDialog.dateTimePicKDialog(startTime);
                  }
              });
              endTime.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(activity, initEndDateTime, 2);
                      dateTimePicKDialog.dateTimePicKDialog(endTime);
                  }
              });
              
          }
    }
    /**
     * Produces yyyy-MM-dd HH:mm text, so the popup path writes a date with a time into the fields.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_startDate:
                chooseTime();
                break;
            case R.id.tv_date_endDate:
                chooseTime();
                break;
            case R.id.tv_dateCancel:
                dismiss();
                break;
            case R.id.tv_dateConfirm:
                start = startTime.getText().toString().trim();
                end = endTime.getText().toString().trim();
                if (start.equals("开始日期"))
                    start = "";
                if (end.equals("结束日期"))
                    end = "";
                // Both values are parsed as yyyy-MM-dd through AndroidDialogWidgets. A start later
                // than the end shows a toast and keeps the dialog open.
                Calendar startCalendar = AndroidDialogWidgets
                        .getCalendarByFormat("yyyy-MM-dd", start);
                Calendar endCalendar = AndroidDialogWidgets
                        .getCalendarByFormat("yyyy-MM-dd", end);
                if (startCalendar.after(endCalendar)) {
                    Toast.makeText(getContext(), "开始时间不能大于结束时间！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Without a listener the dialog also stays open, since dismiss is called only
                    // after onConfirm.
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm(start, end);
                        dismiss();
                    }
                }
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The end picker is recognised by its DatePicker instance; a callback from any other
        // picker is treated as the start date.
        if (endDialog != null && view == endDialog.getDatePicker()) {
            end = getDateFormat(year, monthOfYear, dayOfMonth);
            ((TextView) findViewById(R.id.tv_date_endDate)).setText(end);
        } else {
            start = getDateFormat(year, monthOfYear, dayOfMonth);
            ((TextView) findViewById(R.id.tv_date_startDate)).setText(start);
        }
    }

    /**
     * month is zero-based, as in both DatePicker and Calendar.MONTH, so (year, 0, 5) gives
     * year-01-05. The default Calendar is lenient, so an out-of-range day rolls into the next
     * month: month 0 with day 32 gives year-02-01.
     */
    public String getDateFormat(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String text = sdf.format(c.getTime());
        return text;
    }

    /**
     * Receives the trimmed start and end text, each empty when its field still shows the
     * placeholder label.
     */
    public interface OnConfirmListener {
        void onConfirm(String start, String end);
    }

}
