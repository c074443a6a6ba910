// Stand-in for QMUI's arch QMUIActivity (com.qmuiteam:arch, not served by Maven Central): a thin AppCompatActivity base.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}
