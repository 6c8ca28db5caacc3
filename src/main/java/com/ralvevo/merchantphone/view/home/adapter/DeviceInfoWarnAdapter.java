/*
 * Binds a list of warning-message entries to rows that each hold a slide-out delete action, and
 * forwards row taps and delete taps to two optional listeners by list position. getView creates a
 * row's holder and listeners once per inflated view and then refreshes its position and text on
 * every bind. Each click handler reads the position from the holder when the tap happens, so a
 * recycled view reports the row it shows now. The three slide-state callbacks share a set of open
 * layouts and a record of the last opened one, and use them to close other rows' menus when one
 * opens or starts moving.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.home.DeviceInfoWarnBean;
import com.ralvevo.merchantphone.view.customview.SlideLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceInfoWarnAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceInfoWarnBean.DataBean.ContentsBean> mContentsBeanList;
    /**
     * Slide layouts whose menus are open; onOpen closes and removes each one before adding the new
     * layout, and onClose removes the layout that closed.
     */
    private Set<SlideLayout> mOpenSlideLayouts = new HashSet<>();
    /**
     * The most recently opened slide layout; a delete tap closes it, onMove closes it when a
     * different row starts sliding, and onClose clears it only when that same layout closes.
     */
    SlideLayout slideLayout = null;
    private OnItemLayoutClickListener mOnItemLayoutClickListener;
    private OnItemLayoutDeleteListener mOnItemLayoutDeleteListener;

    public DeviceInfoWarnAdapter(Context context, List<DeviceInfoWarnBean.DataBean.ContentsBean> beanList) {
        this.mContext = context;
        this.mContentsBeanList = beanList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows nothing instead of throwing.
        return mContentsBeanList == null ? 0 : mContentsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContentsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflation happens only when no recycled view is offered, so the holder and its
            // listeners are built once per view, not once per bind.
            convertView = View.inflate(mContext, R.layout.item_layout_message_center, null);
            viewHolder = new ViewHolder();
            initItemView(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // recycled views must report the position they currently show
        viewHolder.position = position;
        DeviceInfoWarnBean.DataBean.ContentsBean contentsBean = mContentsBeanList.get(position);
        assignValue(contentsBean, viewHolder);
        return convertView;
    }

    /**
     * A read status of 0 shows the unread marker; any other value hides it with INVISIBLE, which
     * keeps its space so the text does not shift between read and unread rows.
     */
    private void assignValue(final DeviceInfoWarnBean.DataBean.ContentsBean contentsBean, ViewHolder viewHolder) {
        int status = contentsBean.getReadStatus();
        viewHolder.tvItemMessageUnread.setVisibility(status == 0 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.tvItemMessageTitle.setText(contentsBean.getTitle());
        viewHolder.tvItemMessageTime.setText(contentsBean.getCreateDt());
        viewHolder.tvItemMessageContent.setText(contentsBean.getAlertContent());
    }

    public void setOnItemLayoutClickListener(OnItemLayoutClickListener listener) {
        this.mOnItemLayoutClickListener = listener;
    }

    public void setOnItemLayoutDeleteListener(OnItemLayoutDeleteListener listener) {
        this.mOnItemLayoutDeleteListener = listener;
    }

    /**
     * Caches the child views and attaches all listeners once; none of them capture a bean, and the
     * click handlers read viewHolder.position at tap time.
     */
    private void initItemView(View convertView, final ViewHolder viewHolder) {
        viewHolder.slItemMessageSlideLayout = convertView.findViewById(R.id.sl_item_message_slide_layout);
        viewHolder.llItemMessageItemLayout = convertView.findViewById(R.id.ll_item_message_item_layout);
        viewHolder.tvItemMessageUnread = convertView.findViewById(R.id.tv_item_message_unread);
        viewHolder.tvItemMessageTitle = convertView.findViewById(R.id.tv_item_message_title);
        viewHolder.tvItemMessageTime = convertView.findViewById(R.id.tv_item_message_time);
        viewHolder.tvItemMessageContent = convertView.findViewById(R.id.tv_item_message_content);
        viewHolder.tvItemMessageDelete = convertView.findViewById(R.id.tv_item_message_delete);

        viewHolder.llItemMessageItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemLayoutClickListener != null) {
                    // The position comes from the holder, which getView overwrites on each bind,
                    // so the listener gets the row the view shows now.
                    mOnItemLayoutClickListener.onItemLayoutClicked(viewHolder.position);
                }
            }
        });
        viewHolder.tvItemMessageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemLayoutDeleteListener != null) {
                    // The delete listener is told first and the open menu is closed afterwards;
                    // with no delete listener set, the tap does nothing and the menu stays open.
                    mOnItemLayoutDeleteListener.onItemLayoutDeleted(viewHolder.position);
                    slideLayout.closeMenu();
                }
            }
        });
        viewHolder.slItemMessageSlideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
            @Override
            public void onOpen(SlideLayout layout) {
                // Recorded so that a later move on another row, or a delete tap, can close this
                // menu.
                slideLayout = layout;
                // Every menu that was already open is closed and dropped, so after the add the set
                // holds only the layout that just opened.
                if (mOpenSlideLayouts.size() > 0) {
                    for (SlideLayout slideLayout : mOpenSlideLayouts) {
                        slideLayout.closeMenu();
                        mOpenSlideLayouts.remove(slideLayout);
                    }
                }
                mOpenSlideLayouts.add(layout);
            }
            @Override
            public void onMove(SlideLayout layout) {
                // When a row other than the last opened one starts sliding, the open menu is
                // closed.
                if (slideLayout != null && slideLayout != layout) {
                    slideLayout.closeMenu();
                }
            }
            @Override
            public void onClose(SlideLayout layout) {
                if (mOpenSlideLayouts.size() > 0) {
                    mOpenSlideLayouts.remove(layout);
                }
                // The record is cleared only for the layout it points to, so closing some other
                // row keeps track of the one still open.
                if (slideLayout == layout) {
                    slideLayout = null;
                }
            }
        });
    }

    /**
     * Caches child views per inflated row; position is the only field rewritten on each bind.
     */
    static class ViewHolder {
        TextView tvItemMessageUnread;
        TextView tvItemMessageTitle;
        TextView tvItemMessageTime;
        TextView tvItemMessageContent;
        TextView tvItemMessageDelete;
        LinearLayout llItemMessageItemLayout;
        SlideLayout slItemMessageSlideLayout;
        int position;
    }

    /**
     * Receives the adapter position of the row whose delete action was tapped.
     */
    public interface OnItemLayoutDeleteListener {
        void onItemLayoutDeleted(int position);
    }

    /**
     * Receives the adapter position of the row whose main area was tapped.
     */
    public interface OnItemLayoutClickListener {
        void onItemLayoutClicked(int position);
    }
}
