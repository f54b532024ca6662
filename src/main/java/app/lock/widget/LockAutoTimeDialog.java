/*
 * Lists the relock delay choices in a RecyclerView, built from two parallel resource arrays. It
 * turns the adapter's selection callback into a broadcast that stays inside the app.
 * onTimeSelected does not dismiss the dialog itself.
 */
package app.lock.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.lock.adapter.SelectTimeAdapter;
import app.lock.bean.LockAutoTime;
import app.lock.pp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of how long after leaving a locked app it locks again. A choice is sent as the
 * on_item_click_action broadcast, with the choice as "info" and whether it is the last one as
 * "isLast".
 */
public final class LockAutoTimeDialog extends BaseDialog implements SelectTimeAdapter.TimeSelectListener {
    public String currentTitle;

    public LockAutoTimeDialog(Context context, String currentTitle) {
        super(context);
        this.currentTitle = currentTitle;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_lock_auto_time;
    }

    @Override
    protected void initViews() {
        setCanceledOnTouchOutside(true);
        Resources resources = context.getResources();
        String[] labels = resources.getStringArray(R.array.lock_auto_time_labels);
        // Labels and seconds are paired by index, so the seconds array needs at least as many
        // entries as the labels array.
        int[] seconds = resources.getIntArray(R.array.lock_auto_time_seconds);
        List<LockAutoTime> times = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            LockAutoTime time = new LockAutoTime();
            time.label = labels[i];
            // Seconds become milliseconds as a long: 300 s gives 300000 ms. The 1000L literal
            // keeps large values from overflowing int.
            time.timestamp = seconds[i] * 1000L;
            times.add(time);
        }
        SelectTimeAdapter adapter = new SelectTimeAdapter(times, context);
        adapter.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTimeSelected(LockAutoTime item, boolean isCustom) {
        Intent intent = new Intent("on_item_click_action");
        // setPackage keeps the broadcast inside this app. For putExtra to accept the LockAutoTime,
        // it must be Serializable or Parcelable.
        intent.setPackage(context.getPackageName());
        intent.putExtra("info", item);
        intent.putExtra("isLast", isCustom);
        context.sendBroadcast(intent);
    }
}
