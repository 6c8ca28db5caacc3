/*
 * Shows message rows with an unread marker, title, time and content, and each row can slide open
 * to reveal a delete button. getView recycles rows through a ViewHolder. Its click handlers are
 * attached once in initItemView and read the holder's position field, which every bind refreshes.
 * The slide listener tracks the set of open rows plus the last opened one in slideLayout. Opening
 * a row closes the other open rows, and moving a different row closes the last opened one. Click
 * and delete callbacks are optional and skipped while unset.
 */
package com.ralvevo.merchantphone.view.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.merchantphone.R;
import com.ralvevo.merchantphone.bean.home.MessageCenterBean;
import com.ralvevo.merchantphone.view.customview.SlideLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 消息中心适配器
 */

public class MessageCenterAdapter extends BaseAdapter {

    private List<MessageCenterBean.DataBean.ContentsBean> mContentsBeanList;
    private Context mContext;
    private OnItemLayoutClickListener mOnItemLayoutClickListener;
    private OnItemLayoutDeleteListener mOnItemLayoutDeleteListener;
    /**
     * Rows whose menu is open; onOpen empties it and then adds the row just opened.
     */
    private Set<SlideLayout> mOpenSlideLayouts = new HashSet<>();
    /**
     * The row most recently opened. onOpen sets it, and onClose clears it when that same row
     * closes. The delete handler closes this row after reporting.
     */
    SlideLayout slideLayout = null;

    public MessageCenterAdapter(Context context, List<MessageCenterBean.DataBean.ContentsBean> contentsBeanList) {
        mContext = context;
        mContentsBeanList = contentsBeanList;
    }

    @Override
    public int getCount() {
        return mContentsBeanList == null ? 0 : mContentsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContentsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_layout_message_center, null);
            holder = new ViewHolder();
            initItemView(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 复用的条目要更新位置，点击回调才能拿到正确的下标
        holder.position = position;
        assignValue(mContentsBeanList.get(position), holder);
        return convertView;
    }

    private void assignValue(MessageCenterBean.DataBean.ContentsBean contentsBean, ViewHolder holder) {
        // A read status of 0 shows the unread marker. Any other value hides it with INVISIBLE,
        // which still reserves its space in the layout.
        holder.tvItemMessageUnread.setVisibility(contentsBean.getReadStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.tvItemMessageTitle.setText(contentsBean.getTitle());
        holder.tvItemMessageTime.setText(contentsBean.getCreateDt());
        holder.tvItemMessageContent.setText(contentsBean.getAlertContent());
    }

    public void setOnItemLayoutClickListener(OnItemLayoutClickListener onItemLayoutClickListener) {
        mOnItemLayoutClickListener = onItemLayoutClickListener;
    }

    public void setOnItemLayoutDeleteListener(OnItemLayoutDeleteListener onItemLayoutDeleteListener) {
        mOnItemLayoutDeleteListener = onItemLayoutDeleteListener;
    }

    /**
     * Called once per inflated row, so the listeners below are bound to this holder. They read its
     * position at click time rather than a position fixed when the row was created.
     */
    private void initItemView(View convertView, final ViewHolder holder) {
        holder.slItemMessageSlideLayout = convertView.findViewById(R.id.sl_item_message_slide_layout);
        holder.llItemMessageItemLayout = convertView.findViewById(R.id.ll_item_message_item_layout);
        holder.tvItemMessageUnread = convertView.findViewById(R.id.tv_item_message_unread);
        holder.tvItemMessageTitle = convertView.findViewById(R.id.tv_item_message_title);
        holder.tvItemMessageTime = convertView.findViewById(R.id.tv_item_message_time);
        holder.tvItemMessageContent = convertView.findViewById(R.id.tv_item_message_content);
        holder.tvItemMessageDelete = convertView.findViewById(R.id.tv_item_message_delete);
        holder.llItemMessageItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemLayoutClickListener != null)
                    mOnItemLayoutClickListener.onItemLayoutClicked(holder.position);
            }
        });
        holder.tvItemMessageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemLayoutDeleteListener != null) {
                    // The listener gets the index first, and then the menu recorded in slideLayout
                    // is closed.
                    mOnItemLayoutDeleteListener.onItemLayoutDeleted(holder.position);
                    slideLayout.closeMenu();
                }
            }
        });
        holder.slItemMessageSlideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
            @Override
            public void onOpen(SlideLayout slideLayout) {
                // Records this row as the last opened before closing the others.
                MessageCenterAdapter.this.slideLayout = slideLayout;
                // Closes and removes each menu still in the set, then adds this one, leaving this
                // row as the set's only entry.
                if (mOpenSlideLayouts.size() > 0) {
                    Iterator<SlideLayout> iterator = mOpenSlideLayouts.iterator();
                    while (iterator.hasNext()) {
                        SlideLayout next = iterator.next();
                        next.closeMenu();
                        //还需要移除
                        mOpenSlideLayouts.remove(next);
                    }
                }
                mOpenSlideLayouts.add(slideLayout);
            }

            @Override
            public void onMove(SlideLayout slideLayout) {
                // While a different row is being dragged, the last opened row is closed; dragging
                // that same row leaves it open.
                if (MessageCenterAdapter.this.slideLayout != null && MessageCenterAdapter.this.slideLayout != slideLayout) {
                    MessageCenterAdapter.this.slideLayout.closeMenu();
                }
            }

            @Override
            public void onClose(SlideLayout slideLayout) {
                if (mOpenSlideLayouts.size() > 0)
                    mOpenSlideLayouts.remove(slideLayout);
                // The field is cleared only when the closing row is the one recorded, so closing
                // another row keeps the record.
                if (MessageCenterAdapter.this.slideLayout == slideLayout)
                    MessageCenterAdapter.this.slideLayout = null;
            }
        });
    }

    /**
     * Receives the adapter index of the tapped row.
     */
    public interface OnItemLayoutClickListener {
        void onItemLayoutClicked(int position);
    }

    /**
     * Receives the adapter index of the row whose delete button was tapped. This adapter does not
     * remove the item itself.
     */
    public interface OnItemLayoutDeleteListener {
        void onItemLayoutDeleted(int position);
    }

    static class ViewHolder {
        SlideLayout slItemMessageSlideLayout;
        LinearLayout llItemMessageItemLayout;
        TextView tvItemMessageUnread;
        TextView tvItemMessageTitle;
        TextView tvItemMessageTime;
        TextView tvItemMessageContent;
        TextView tvItemMessageDelete;
        /**
         * Row index from the latest bind, read by both click handlers.
         */
        int position;
    }
}
