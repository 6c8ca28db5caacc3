/*
 * Backs an auto-complete list of device-number strings. getFilter hands out a Filter that keeps
 * every entry containing the typed text. Publishing that result swaps the list that getCount,
 * getItem and getView read. Until a filter has run, the shown list is the very list passed to the
 * constructor.
 */
package com.ralvevo.merchantphone.view.repair.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter<T> extends BaseAdapter implements Filterable {
    /**
     * The source list that every filter pass searches; the adapter only reads it.
     */
    private List<String> mDeviceNoList;
    /**
     * The rows shown: the filter's result, the whole list until a filter has run.
     */
    private List<String> mShowList;
    private Context mContext;

    public AutoCompleteAdapter(Context mContext, List<String> mDeviceNoList) {
        this.mContext = mContext;
        this.mDeviceNoList = mDeviceNoList;
        this.mShowList = mDeviceNoList;
    }

    @Override
    public int getCount() {
        return mShowList == null ? 0 : mShowList.size();
    }

    @Override
    public Object getItem(int position) {
        return mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new platform simple_list_item_1 row on every call and fills its text1 with
        // the string at that position.
        @SuppressLint("ViewHolder") View itemView = View.inflate(mContext, android.R.layout.simple_list_item_1,null);
        TextView textView = itemView.findViewById(android.R.id.text1);
        textView.setText(mShowList.get(position));
        return itemView;
    }

    @Override
    public Filter getFilter() {
        return new MyFilter();
    }

    private class MyFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int size = mDeviceNoList.size();
            List<String> filterList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String item = mDeviceNoList.get(i);
                // This is a case-sensitive substring test: typing 12 keeps A123 and 9120 but not
                // a1b2. A null constraint keeps nothing, so the result is empty.
                if (constraint != null && item.contains(constraint)) {
                    filterList.add(item);
                }
            }
            filterResults.values = filterList;
            filterResults.count = filterList.size();
            return filterResults;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mShowList = (List<String>) results.values;
            // An empty result calls notifyDataSetInvalidated instead of notifyDataSetChanged, so
            // observers see the data as no longer valid rather than only changed.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
