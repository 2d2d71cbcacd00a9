/*
 * Collects plugin modules without duplicates. Once bindView runs, it lays them out as
 * icon-over-title cells in a four-column GridLayout attached to the given parent. A tap passes the
 * module and its list index to the listener. The visibility methods act on that grid: they do
 * nothing before it exists, and getVisibility reports GONE until then. Modules added after
 * bindView stay in the list but get no cell.
 */
package com.nio.pe.niopower.community.im.input;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The plugin board under the chat input: one cell (icon over title) per plugin, four to a row,
 * added to the input view the first time it opens.
 */
public class PluginAdapter {
    private static final int COLUMNS = 4;

    private final List<IPluginModule> pluginModules = new ArrayList<>();
    private IPluginClickListener listener;
    private GridLayout board;
    private View pager;

    public void setOnPluginClickListener(IPluginClickListener listener) {
        this.listener = listener;
    }

    public void addPlugins(List<IPluginModule> modules) {
        for (IPluginModule module : modules) {
            // Duplicates are skipped through List.contains, which compares with equals. A null
            // list argument throws NullPointerException.
            if (!pluginModules.contains(module)) {
                pluginModules.add(module);
            }
        }
    }

    public List<IPluginModule> getPluginModules() {
        // Returns the live list, so a caller's changes alter what the next bindView lays out.
        return pluginModules;
    }

    public boolean isInitialized() {
        return board != null;
    }

    public void bindView(ViewGroup parent) {
        Context context = parent.getContext();
        // Every call builds a new grid, adds it to parent and replaces board; callers check
        // isInitialized to build it only once.
        board = new GridLayout(context);
        board.setColumnCount(COLUMNS);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        board.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < pluginModules.size(); i++) {
            IPluginModule module = pluginModules.get(i);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(module.obtainTitle(context));
            cell.setCompoundDrawablesWithIntrinsicBounds(null, module.obtainDrawable(context), null, null);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // A weight of 1 with width 0 splits each row evenly among the four cells. Index 4, for
            // example, lands in column 0 of the second row.
            params.columnSpec = GridLayout.spec(i % COLUMNS, 1f);
            params.width = 0;
            cell.setLayoutParams(params);
            // The click lambda needs an effectively final copy of the loop index.
            final int position = i;
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(module, position);
                }
            });
            board.addView(cell);
        }
        parent.addView(board);
    }

    public int getVisibility() {
        return board == null ? View.GONE : board.getVisibility();
    }

    public void setVisibility(int visibility) {
        if (board != null) {
            board.setVisibility(visibility);
        }
    }

    /** An extra page shown over the board by a plugin; none by default. */
    public View getPager() {
        return pager;
    }

    public void removePager(View view) {
        // Detaches the view from whatever parent holds it, and clears pager only when it is that
        // same view.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view == pager) {
            pager = null;
        }
    }
}
