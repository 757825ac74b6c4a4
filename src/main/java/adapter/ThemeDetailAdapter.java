package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import data.Word;

import java.util.ArrayList;
import java.util.List;

/**
 * The word list of a topic: one row per word, with its meaning. It works on the very list it is
 * given, which its filter narrows in place, so the activity's list always matches the rows.
 */
public class ThemeDetailAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final List<Word> words;
    private final List<Word> allWords;

    public ThemeDetailAdapter(Context context, List<Word> words) {
        this.context = context;
        this.words = words;
        this.allWords = new ArrayList<>(words);
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return words.get(position).getWordId();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(words.get(position).getWord());
        ((TextView) row.findViewById(android.R.id.text2)).setText(words.get(position).getMean());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // The words that contain the text, ignoring case; an empty text keeps them all.
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                String query = text.toString().toLowerCase();
                List<Word> found = new ArrayList<>();
                for (Word w : allWords) {
                    if (w.getWord().toLowerCase().contains(query)) {
                        found.add(w);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                words.clear();
                words.addAll((List<Word>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
