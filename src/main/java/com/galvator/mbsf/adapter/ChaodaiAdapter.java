/*
 * Feeds a ListView rows of strings and highlights one selected row. Callers fill dataList and set
 * selectedPosition. getView inflates a row only when none is recycled. It binds the row's TextView
 * once through ViewHolder and keeps the holder in the row's tag for reuse.
 */
package com.galvator.mbsf.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseListAdapter;

import java.util.ArrayList;

public class ChaodaiAdapter extends BaseListAdapter {
    private LayoutInflater inflater;
    Activity activity;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    int selectedPosition = -1;

    public ChaodaiAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        dataList=new ArrayList<String >();

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The cast fails on non-string items, so dataList must hold only strings.
        String data = (String) dataList.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.author_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(data);
        // Both branches set a colour, so a recycled row that was highlighted before is reset to
        // white.
        if (selectedPosition == position) {
            holder.tv_name.setBackgroundColor(activity.getResources().getColor(R.color.topbar_press));
        } else {
            holder.tv_name.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        // Set on every bind rather than once at inflation, so recycled rows also get bold text.
        holder.tv_name.getPaint().setFakeBoldText(true);

        return convertView;

    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
