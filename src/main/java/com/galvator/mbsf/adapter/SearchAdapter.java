package com.galvator.mbsf.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvator.mbsf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of search keys (history or suggestions) for a ListView. A row tap searches the key, the
 * delete icon removes it from the history, the arrow copies it into the edit box. The typed key is
 * highlighted in each row.
 */
public class SearchAdapter extends BaseAdapter {

    public interface OnItemDelCallBack {
        void click(String key, int pos);

        void del(String key);

        void to(String key);
    }

    private final Context context;
    private final OnItemDelCallBack callBack;
    private List<String> data = new ArrayList<>();
    private String key = "";

    public SearchAdapter(Context context, OnItemDelCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * The list is kept, not copied, so callers that change it see the change after
     * notifyDataSetChanged. null empties the list.
     */
    public void setData(List<String> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setKey(String key) {
        this.key = key == null ? "" : key;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_key, parent, false);
        }
        String item = data.get(position);
        TextView tvKey = convertView.findViewById(R.id.tv_key);
        SpannableString text = new SpannableString(item);
        int start = TextUtils.isEmpty(key) ? -1 : item.indexOf(key);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.RED), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvKey.setText(text);
        convertView.setOnClickListener(v -> callBack.click(item, position));
        // The caller removes the key from its list (the one handed to setData) and its store.
        convertView.findViewById(R.id.iv_del).setOnClickListener(v -> {
            callBack.del(item);
            notifyDataSetChanged();
        });
        convertView.findViewById(R.id.iv_to).setOnClickListener(v -> callBack.to(item));
        return convertView;
    }
}
