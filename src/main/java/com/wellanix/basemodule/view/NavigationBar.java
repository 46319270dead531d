/*
 * Stacks a NavigationView and an optional image overlay in one FrameLayout. initViews adds the
 * view built by NavigationView.initView, then places a hidden ImageView on top of it, anchored to
 * the right edge and centered vertically. showIcon loads a URL into that overlay and saves the URL
 * through ShareParamUtils, and isHideIcon(false) reads it back to show it again. The styling and
 * bar-switching methods forward straight to the NavigationView and return this for chaining.
 * initViews must run before scrollScan, which uses the image view without a null check.
 */
package com.wellanix.basemodule.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellanix.basemodule.interfaces.CusOnClickListener;
import com.wellanix.basemodule.utils.ImageUtils;
import com.wellanix.basemodule.utils.LogUtils;
import com.wellanix.basemodule.utils.ShareParamUtils;

/**
 *
 *      导航栏
 */
public class NavigationBar extends FrameLayout {
    private ImageView imageView;
    private NavigationView navigationView;
    private Activity activity;
    private String mUrl;

    public NavigationBar(Activity activity) {
        super(activity);
        this.activity = activity;
        // The NavigationView is created here but is only added to the layout by initViews.
        navigationView = new NavigationView(activity);
    }

    /**
     * 初始化数据
     *
     * @param fromRes         资源id
     * @param imageIds        未选中状态的图片
     * @param colorImageIds   选中状态的图片
     * @param tips            item的Tip
     * @param txtColor        未选中txt颜色
     * @param selectTxtColor  已选中txt颜色
     * @param onClickListener 点击回调
     */
    public NavigationBar initViews(int fromRes, int[] imageIds,
                                   int[] colorImageIds,
                                   String[] tips, int txtColor,
                                   int selectTxtColor,
                                   CusOnClickListener onClickListener) {
        addView(navigationView.initView(fromRes, imageIds, colorImageIds, tips, txtColor, selectTxtColor, onClickListener));

        // Fixed size of 160 x 160 px. The MATRIX scale type draws the image unscaled from its
        // top-left corner unless a matrix is set.
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        LayoutParams layoutParams = new LayoutParams(160, 160);

// 将layout_gravity设为右侧垂直居中
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Hidden until showIcon or isHideIcon(false) reveals it. It is added after the navigation
        // view, so it draws above it.
        imageView.setVisibility(GONE);
        addView(imageView);
        return this;
    }

    /**
     * 显示icon
     */
    public ImageView showIcon(String url) {
        LogUtils.e("url:",url);
        // Before initViews there is no image view, so the call does nothing and returns null.
        // Otherwise the URL is saved under the key held in mUrl so isHideIcon can restore the same
        // icon later.
        if (imageView != null) {
            imageView.setVisibility(VISIBLE);
            ImageUtils.showImageView(getContext(), url, imageView, 0);
            ShareParamUtils.putString(activity, mUrl, url);
        }
        return imageView;
    }

    public ImageView scrollScan(int width, int height) {
        // Replaces the overlay's size with the given pixels and keeps the right, vertically
        // centered placement. It requires initViews to have run, since imageView is used
        // unchecked.
        LayoutParams layoutParams = new LayoutParams(width, height);

// 将layout_gravity设为右侧垂直居中
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * 隐藏或显示headIcon
     */
    public NavigationBar isHideIcon(boolean hide) {
        if (imageView != null) {
            if (hide) {
                imageView.setVisibility(GONE);
            } else {
                // Showing the icon again reloads the URL last saved by showIcon, and that call
                // saves it once more.
                String url = ShareParamUtils.getString(activity, mUrl);
                LogUtils.e("url1:",url);
                showIcon(url);
                imageView.setVisibility(VISIBLE);
            }
        }
        return this;
    }

    /**
     * 设置topBar的背景色
     */
    public NavigationBar setBarColor(int color) {
        navigationView.setBackgroundColor(color);
        return this;
    }

    /**
     * 设置topBar背景资源
     */
    public NavigationBar setBarResource(int res) {
        navigationView.setBarResource(res);
        return this;
    }

    /**
     * 设置导航栏背景色
     */
    public NavigationBar setBgColor(int bgColor) {
        navigationView.setBgColor(bgColor);
        return this;
    }

    /**
     * 设置txtSize
     */
    public NavigationBar selectedTxtSize(int size) {
        navigationView.selectedTxtSize(size);
        return this;
    }

    /**
     * 切换title
     */
    public NavigationBar changeBarListener(int position) {
        // Passes a null bundle on to NavigationView.
        changeBarListener(position, null);
        return this;
    }

    /**
     * 切换title
     */
    public NavigationBar changeBarListener(int position, Bundle bundle) {
        navigationView.changeBarListener(position, bundle);
        return this;
    }

    /**
     * 隐藏icon并切换导航栏状态
     */
    public void changeBarStatus(int status) {
        // Every status change hides the overlay icon before the bar itself is updated.
        isHideIcon(true);
        navigationView.changeBarStatus(status);
    }

}
