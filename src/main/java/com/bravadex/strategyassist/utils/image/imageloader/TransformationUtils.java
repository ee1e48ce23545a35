/*
 * ImageView target that sets the view's height from the loaded bitmap's aspect ratio at the view's
 * current width, then shows the bitmap. Glide calls setResource with the decoded bitmap, or with
 * null, which blanks the view.
 */
package com.bravadex.strategyassist.utils.image.imageloader;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    /**
     * The same view the base holds, kept so setResource can read its width and layout parameters
     * directly.
     */
    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null) {
            target.setImageBitmap(null);
            return;
        }
        // 获取原图的宽高
        int width = resource.getWidth();
        int height = resource.getHeight();
        // Scaling both widths by 0.1 cancels out, so sy is the view width over the bitmap width: a
        // 1080-wide view and a 540 by 300 bitmap give sy 2 and a height of 600. A view that is not
        // yet laid out has width 0, which gives height 0.
        float scaledViewWidth = (float) (target.getWidth() * 0.1);
        float sy = scaledViewWidth / (float) (width * 0.1);
        int viewHeight = (int) (height * sy);
        // 修改ImageView的布局参数
        ViewGroup.LayoutParams para = target.getLayoutParams();
        // Only the height changes; the width stays as laid out.
        para.height = viewHeight;
        target.setLayoutParams(para);
        target.setImageBitmap(resource);
    }
}
