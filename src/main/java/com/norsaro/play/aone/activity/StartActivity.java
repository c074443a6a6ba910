/*
 * Splash entry point that gates the move to MainActivity behind a privacy prompt. When
 * showPrivacy returns false, no dialog waits for an answer, so MainActivity opens at once.
 * Otherwise the dialog's buttons decide: accepting opens MainActivity, and declining only closes
 * this screen.
 */
package com.norsaro.play.aone.activity;

import android.content.Intent;

import com.norsaro.play.aone.view.PrivacyDialog;

import com.norsaro.play.aone.MainActivity;

import com.norsaro.play.aone.base.BaseActivity;

import temeng.ckqoi.camera.R;

public final class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        // The anonymous listener only matters when showPrivacy returns true; on false it is never
        // called and the block below does the navigation instead.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNegtiveClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                // Finishing after starting MainActivity removes the splash from the back stack, so
                // Back from MainActivity does not return here.
                finish();
            }
        })) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
