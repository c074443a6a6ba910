/*
 * Gives the SDK's dislike dialog a custom layout that lists the reasons an ad can be dismissed
 * for. The constructor flattens the ad's filter words once, and FilterAdapter shows that flat list
 * in the list view whose id the SDK is given. A tap dismisses the dialog and passes the tapped
 * word to the FilterSelectListener set through setFilterCallback. AdManager uses that callback to
 * empty the ad container.
 */
package com.norsaro.play.aone.b;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import temeng.ckqoi.camera.R;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Optional; when it is unset, a tap just dismisses the dialog.
     */
    private FilterSelectListener filterCallback;

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;

    /**
     * dislikeInfo must be non-null, since the constructor calls it directly.
     */
    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Works depth-first: a word with second options is replaced by its flattened options, order is
     * kept and the group word itself is dropped. For example, [A, B{B1, B2}, C] becomes [A, B1,
     * B2, C]. A null list gives an empty one.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> filterArray = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                // Some of filter words may have option groups, and now all flatted
                if (filterWord.hasSecondOptions()) {
                    filterArray.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    filterArray.add(filterWord);
                }
            }
        }
        return filterArray;
    }

    @Override
    public int getLayoutId() { return R.layout.dlg_dislike_custom; }

    /**
     * Ids of the list views the SDK treats as dislike lists; they must match the list looked up in
     * onCreate.
     */
    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{ R.id.lv_dislike_custom };
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TTDislikeListView lvList = findViewById(R.id.lv_dislike_custom);
        lvList.setAdapter(new FilterAdapter());
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before reporting, so the dialog is closed whatever the callback does.
                dismiss();
                if (filterCallback != null) {
                    FilterWord filterWord;
                    // A failed lookup or cast becomes a null word, so listeners must accept null;
                    // AdManager's listeners ignore the argument.
                    try {
                        filterWord = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable e) {
                        filterWord = null;
                    }
                    filterCallback.onFilterSelected(filterWord);
                }
            }
        });
    }

    class FilterAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // filterWords comes from flattenFilterWords and so is never null here; an empty list
            // gives an empty dialog.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) getItem(position);
            // A new TextView is built for every row, with 40 px padding on each side and the
            // word's name centered in black.
            TextView txvWord = new TextView(getContext());
            txvWord.setPadding(40, 40, 40, 40);
            txvWord.setTextColor(Color.BLACK);
            txvWord.setGravity(Gravity.CENTER);
            txvWord.setText(filterWord.getName());
            return txvWord;
        }
    }

    public interface FilterSelectListener {
        void onFilterSelected(FilterWord filterWord);
    }

    public interface DislikeDismissListener {
    }

    public void setFilterCallback(FilterSelectListener filterCallback) {
        this.filterCallback = filterCallback;
    }

    public void setDismissListener(DislikeDismissListener dislikeDismissListener) {
    }
}
