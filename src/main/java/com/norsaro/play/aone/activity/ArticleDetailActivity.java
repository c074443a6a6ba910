/*
 * Shows one text item: its title in the top bar and its text below. startWithData passes a
 * DataModel, whose content is the text; startWithArticle passes an ArticleModel, whose text is
 * the asset file at its filePath.
 */
package com.norsaro.play.aone.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.norsaro.play.aone.b.BaseActivity;
import com.norsaro.play.aone.entity.ArticleModel;
import com.norsaro.play.aone.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import temeng.ckqoi.camera.R;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * Each starter sets only one of these keys; init checks EXTRA_DATA first, so an Intent
     * carrying both shows the DataModel.
     */
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_ARTICLE = "article";

    public static void startWithData(Context context, DataModel model) {
        Intent starter = new Intent(context, ArticleDetailActivity.class);
        starter.putExtra(EXTRA_DATA, model);
        context.startActivity(starter);
    }

    public static void startWithArticle(Context context, ArticleModel model) {
        Intent starter = new Intent(context, ArticleDetailActivity.class);
        starter.putExtra(EXTRA_ARTICLE, model);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView content = findViewById(R.id.tv_article_content);

        // Both models travel as Serializable extras and are cast back here; a missing key gives
        // null.
        DataModel data = (DataModel) getIntent().getSerializableExtra(EXTRA_DATA);
        ArticleModel article = (ArticleModel) getIntent().getSerializableExtra(EXTRA_ARTICLE);
        // With neither extra present, the title and the text stay as the layout defines them.
        if (data != null) {
            topBar.setTitle(data.getTitle());
            content.setText(data.getContent());
        } else if (article != null) {
            topBar.setTitle(article.title);
            // The article's body is not in the extra; it is read from assets by its filePath.
            content.setText(readAsset(article.filePath));
        }
    }

    /**
     * The asset's text, or "" when it cannot be read.
     */
    private String readAsset(String path) {
        // The whole asset is buffered in 4 KB chunks before any decoding, so a multi-byte UTF-8
        // character split across two chunks still decodes correctly.
        try (InputStream in = getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // trim removes leading and trailing whitespace, such as the file's final newline.
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
