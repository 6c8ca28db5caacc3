/*
 * Shows a list of bitmaps in rounded image views, each with a delete icon, and passes taps to two
 * optional listeners with the row position. The caller owns the bitmap list and its changes. Rows
 * read the list live on each getView, and the adapter never notifies, so the caller must call
 * notifyDataSetChanged after adding or removing bitmaps.
 */
package com.ralvevo.merchantphone.view.repair.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvevo.merchantphone.R;

import java.util.List;

public class RepairImagesAdapter extends BaseAdapter {
    private List<Bitmap> mBitmapList;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mOnItemClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;

    public RepairImagesAdapter(List<Bitmap> mBitmapList, LayoutInflater mLayoutInflater) {
        this.mBitmapList = mBitmapList;
        this.mLayoutInflater = mLayoutInflater;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list passed to the constructor must not be null.
        return mBitmapList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBitmapList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Uses the holder pattern: a new row is inflated without a parent and its two views are
        // cached in the tag, while a recycled row reads them back.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.item_layout_repair_image, null);
            viewHolder = new ViewHolder();
            viewHolder.roundedImageView = convertView.findViewById(R.id.riv_repair_upload_images);
            viewHolder.ivRepairUploadImageDelete = convertView.findViewById(R.id.iv_repair_upload_image_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may carry the state of the
        // last row. With three bitmaps, positions 0 and 1 show the icon and position 2 hides it.
        if (position == mBitmapList.size() - 1) {
            viewHolder.ivRepairUploadImageDelete.setVisibility(View.GONE);
        } else {
            viewHolder.ivRepairUploadImageDelete.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind so a recycled row reports its new position. With no
        // listener set, taps do nothing.
        viewHolder.roundedImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(position);
                }
            }
        });
        viewHolder.ivRepairUploadImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClicked(position);
                }
            }
        });
        Bitmap bitmap = mBitmapList.get(position);
        viewHolder.roundedImageView.setImageBitmap(bitmap);
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClicked(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    static class ViewHolder {
        RoundedImageView roundedImageView;
        ImageView ivRepairUploadImageDelete;
    }
}
