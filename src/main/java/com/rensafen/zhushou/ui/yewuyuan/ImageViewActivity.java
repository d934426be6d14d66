/*
 * Displays a single image from a fixed URL full screen and closes when the image is tapped.
 */
package com.rensafen.zhushou.ui.yewuyuan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rensafen.zhushou.R;

public class ImageViewActivity extends AppCompatActivity {

    @BindView(R.id.iv)
    ImageView iv;
    /**
     * No intent extra is read, so the same URL is always shown.
     */
    private String url ="http://images.example/banner.png";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iv);
        ButterKnife.bind(this);
        // Glide caches both the downloaded original and the resized result on disk, and fades the
        // image in once it loads.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(iv);
    }

    @OnClick(R.id.iv)
    public void onClick() {
        finish();
    }
}
