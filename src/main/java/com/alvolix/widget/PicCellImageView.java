/*
 * A square thumbnail cell with a delete button, showing either a bitmap or an image loaded by URI
 * into a SimpleDraweeView. It keeps the path it was given, and the delete button gets a
 * PicDeleteClickListener that holds this cell. Owners register a PicDeleteListener, whose
 * deletePath takes a path.
 */
package com.alvolix.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alvolix.R;
import com.alvolix.util.CommonUtils;

public class PicCellImageView extends RelativeLayout {

    private Bitmap mBitmap;
    private SimpleDraweeView mCellImage;
    private ImageView cell_btn_delete;
    /**
     * Side in pixels used until setImageWidth is called.
     */
    private int width = 100;

    private Context context;

    public PicCellImageView(Context context) {
        this(context, null);
    }

    public String path;
    public PicDeleteListener picDeleteListener;

    public PicCellImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflates with this cell as the parent, so the layout's views become children of the
        // cell.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pic_cell_image_view,
                this);
        mCellImage = (SimpleDraweeView) view.findViewById(R.id.cell_image);
        cell_btn_delete = (ImageView) view.findViewById(R.id.cell_btn_delete);
        cell_btn_delete.setOnClickListener(new PicDeleteClickListener(this));
    }

    public void setImage(Bitmap bitmap) {
        // Round-trips the bitmap through compressBitmap and decodes the bytes, so mBitmap and
        // getBitmap hold the decoded copy, not the bitmap passed in.
        byte[] jpeg = CommonUtils.compressBitmap(bitmap);
        mBitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        mCellImage.setImageBitmap(mBitmap);
    }

    public void setImagePath(final String path) {
        if (!TextUtils.isEmpty(path)) {
            mCellImage.setLayoutParams(new FrameLayout.LayoutParams(width, width));
            // The size parameters use the width held at this moment; AddPicLayout calls this
            // before setImageWidth, so they get the default 100.
            mCellImage.setImageURI(Uri.parse(path + CommonUtils.buildResizeParams(width, width, 90)));
        }
    }

    public void setImageWidth(int width) {
        this.width = width;
        mCellImage.setLayoutParams(new FrameLayout.LayoutParams(width, width));
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setPicDeleteListener(PicDeleteListener picDeleteListener) {
        this.picDeleteListener = picDeleteListener;
    }

    public interface PicDeleteListener {
        void deletePath(final String path);
    }

}
