/*
 * Lists picked photo paths up to number entries, where an empty-string entry at the end stands for
 * an "add" tile drawn with the camera image. showAdd, hideAdd and autoHideShowAdd insert or drop
 * that tile and keep isAdd in step, and each calls notifyDataSetChanged when it changes the list.
 * Tapping the tile reports its position through OnClickAddListener so the caller can pick photos
 * and pass them to addAllData. getDataList and getPhotoCount leave the tile out.
 */
package com.talmefen.deliver.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmefen.deliver.R;
import com.talmefen.deliver.mode.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class AddPhotosAdapter extends MyBaseAdapter<String> {

    /**
     * Cap on list size: showAdd appends the tile only while dataList is shorter than this.
     */
    private int number;
    /**
     * True while the trailing empty entry is meant to be in dataList; getPhotoCount subtracts one
     * for it.
     */
    private boolean isAdd = true;
    /**
     * Set when delete re-adds the tile to a list that had been full, and cleared by addAllData on
     * reaching number or by autoHideShowAdd. While it is set, delete adds no further tile.
     */
    private boolean isDelete = false;
    private OnClickAddListener onClickAddListener;

    /**
     * The list starts empty, so showAdd leaves it as a single empty entry whenever number is above
     * zero.
     */
    public AddPhotosAdapter(Context context, int number, OnClickAddListener onClickAddListener) {
        super(context, new ArrayList<String>());
        this.number = number;
        this.onClickAddListener = onClickAddListener;
        showAdd();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_add_photo, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String photoPath = dataList.get(position);
        // An empty path while isAdd is set is drawn as the add tile: the delete icon is hidden and
        // R.mipmap.camera is passed to the image loader.
        if (TextUtils.isEmpty(photoPath) && isAdd) {
            holder.imgDelete.setVisibility(View.GONE);
            ImageUtil.getInstance().loadDefault(photoPath, holder.imgPhoto, R.mipmap.camera);
        } else {
            holder.imgDelete.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadDefault(photoPath, holder.imgPhoto);
        }
        // Runs on every bind and may change dataList. It drops the tile once size reaches number
        // plus one, or calls showAdd when isAdd is false.
        autoHideShowAdd();
        // Both listeners capture this bind's position and path and are set again on each bind,
        // because a reused view would otherwise keep an earlier row's values.
        holder.imgDelete.setOnClickListener(v -> delete(position));
        holder.imgPhoto.setOnClickListener(v -> {
            // Only an empty entry, the add tile, triggers the callback; taps on real photos do
            // nothing here.
            if (TextUtils.isEmpty(photoPath)) {
                onClickAddListener.onClickAdd(position);
            }
        });
        return convertView;
    }

    private void delete(int position) {
        dataList.remove(position);
        // Example with number 3: three photos and no tile, then deleting one leaves size 2, which
        // equals number minus 1, so the tile is appended and isAdd set.
        if (dataList.size() == number - 1 && !isDelete && !isAdd) {
            isDelete = true;
            dataList.add("");
            isAdd = true;
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        dataList.clear();
        showAdd();
    }

    /**
     * 获取图片数量
     */
    public int getPhotoCount() {
        // With number 3 and list [a, ""], getCount is 2 and this returns 1.
        return isAdd ? getCount() - 1 : getCount();
    }

    /**
     * The tile is removed first so new paths land before it; showAdd then puts it back at the end
     * if room is left. Example: number 9, [a, b, c, ""] plus two paths gives [a, b, c, d, e, ""].
     */
    public void addAllData(List<String> list) {
        if (isAdd) {
            hideAdd();
        }
        dataList.addAll(list);
        if (dataList.size() == number) {
            isDelete = false;
        }
        showAdd();
        notifyDataSetChanged();
    }

    /**
     * 显示添加按钮
     */
    private void showAdd() {
        if (dataList.size() < number) {
            dataList.add("");
            isAdd = true;
            notifyDataSetChanged();
        }
    }

    /**
     * 隐藏添加按钮
     */
    private void hideAdd() {
        // Drops the last entry only if it is empty, so a list ending in a real photo is left
        // unchanged.
        int count = dataList.size() - 1;
        if (TextUtils.isEmpty(dataList.get(count))) {
            dataList.remove(count);
            isAdd = false;
            notifyDataSetChanged();
        }
    }

    /**
     * 自动隐藏或者显示添加按钮
     */
    private void autoHideShowAdd() {
        int count = dataList.size() - 1;
        // count equals number only when the list holds one entry over the cap, for example number
        // 3 with [a, b, c, ""].
        if (count == number && TextUtils.isEmpty(dataList.get(count))) {
            dataList.remove(count);
            isAdd = false;
            isDelete = false;
            notifyDataSetChanged();
        } else if (!isAdd) {
            showAdd();
        }
    }

    class ViewHolder {
        @BindView(R.id.img_photo)
        ImageView imgPhoto;
        @BindView(R.id.img_delete)
        ImageView imgDelete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a new list of the non-empty paths, so the returned list never contains the tile.
     */
    public List<String> getDataList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (!TextUtils.isEmpty(dataList.get(i))) {
                list.add(dataList.get(i));
            }
        }
        return list;
    }

    public interface OnClickAddListener {
        void onClickAdd(int i);
    }
}
