/*
 * Lists notes, showing each note's content and date over one of fourteen patterned backgrounds
 * chosen by the note's stored background flag. Rows are recycled through a holder kept as the
 * view's tag.
 */
package app.weather.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimezo.wnllhl.R;

import java.util.List;

import app.db.Note;

public class NoteAdapter extends BaseAdapter {
    public List<Note> notes;

    /**
     * Fourteen entries, indexed by Note.getBgflag(), so a stored flag must be between 0 and 13.
     */
    public int[] backgroundIds = {
            R.mipmap.pat_0_bg, R.mipmap.pat_1_bg, R.mipmap.pat_2_bg, R.mipmap.pat_3_bg,
            R.mipmap.pat_4_bg, R.mipmap.pat_5_bg, R.mipmap.pat_6_bg, R.mipmap.pat_7_bg, R.mipmap.pat_8_bg,
            R.mipmap.pat_9_bg, R.mipmap.pat_10_bg, R.mipmap.pat_11_bg, R.mipmap.pat_12_bg, R.mipmap.pat_13_bg};

    public LayoutInflater inflater;

    public NoteAdapter(Activity context, List<Note> notes) {
        inflater = context.getLayoutInflater();
        this.notes = notes;
    }

    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoteHolder holder = null;
        View view = convertView;
        // A new row looks up its three views once and stores them in the holder; a recycled row
        // reuses them.
        if (convertView == null) {
            holder = new NoteHolder();
            view = inflater.inflate(R.layout.note_list_item, null);
            holder.title = (TextView) view.findViewById(R.id.txt_content);
            holder.date = (TextView) view.findViewById(R.id.txt_date);
            holder.layout = view.findViewById(R.id.layout_note);
            view.setTag(holder);
        } else {
            holder = (NoteHolder) view.getTag();
        }
        holder.title.setText(notes.get(position).getContent());
        holder.date.setText(notes.get(position).getDate());
        // The background is reset on every bind, so a recycled row takes the current note's
        // pattern. For example, a flag of 2 selects pat_2_bg.
        holder.layout.setBackgroundResource(backgroundIds[notes.get(position).getBgflag()]);
        return view;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class NoteHolder {
        public TextView title;
        public TextView date;
        public View layout;
    }
}
