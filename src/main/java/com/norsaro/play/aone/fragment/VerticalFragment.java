/*
 * Lays the given images out one under another in a scrolling column. getSplicingView returns the
 * column itself (its full height), which SplicingActivity renders and saves.
 */
package com.norsaro.play.aone.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsaro.play.aone.base.BaseFragment;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

import temeng.ckqoi.camera.R;

public class VerticalFragment extends BaseFragment {

    /**
     * Longest side of a decoded image in pixels; bigger pictures are sampled down.
     */
    private static final int MAX_SIDE = 1080;

    private final List<MediaModel> modelList;

    public VerticalFragment(List<MediaModel> modelList) {
        this.modelList = modelList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical;
    }

    /**
     * Images are decoded here, synchronously, so the column is complete once the view exists.
     */
    @Override
    protected void lazyLoad() {
        LinearLayout container = getSplicingView();
        for (MediaModel model : modelList) {
            Bitmap bitmap = decode(model.getPath());
            if (bitmap == null) {
                continue;
            }
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bitmap);
            container.addView(imageView, imageParams());
        }
    }

    /**
     * Full width, height following the picture's ratio.
     */
    protected LinearLayout.LayoutParams imageParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public LinearLayout getSplicingView() {
        return requireView().findViewById(R.id.ll_splicing);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
