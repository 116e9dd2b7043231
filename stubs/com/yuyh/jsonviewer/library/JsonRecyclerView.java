// Stand-in for JsonRecyclerView (com.yuyh.jsonviewer, not served by the registry): a list that
// shows a JSON text one key per row, nested objects indented.
package com.yuyh.jsonviewer.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JsonRecyclerView extends RecyclerView {

    private final List<String> rows = new ArrayList<>();

    public JsonRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public JsonRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    /** Shows json, or the text as it is when it is no JSON. */
    public void bindJson(String json) {
        rows.clear();
        try {
            add("", new JSONTokener(json).nextValue(), "");
        } catch (JSONException e) {
            rows.add(json);
        }
        getAdapter().notifyDataSetChanged();
    }

    private void add(String indent, Object value, String key) {
        String prefix = indent + (key.isEmpty() ? "" : key + ": ");
        if (value instanceof JSONObject) {
            rows.add(prefix + "{");
            JSONObject object = (JSONObject) value;
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String name = it.next();
                add(indent + "  ", object.opt(name), name);
            }
            rows.add(indent + "}");
        } else if (value instanceof JSONArray) {
            rows.add(prefix + "[");
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                add(indent + "  ", array.opt(i), "");
            }
            rows.add(indent + "]");
        } else {
            rows.add(prefix + value);
        }
    }
}
