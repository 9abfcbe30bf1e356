/*
 * Builds the chooser page's view and keeps its list in step with whatever directory update is
 * given. The adapter's names and the directories list are filled in the same order, so a clicked
 * row's position indexes the directory to open. Clicks only ask the view model to change state;
 * the fragment's observer then calls update, which rebuilds both lists.
 */
package com.dradano.server.library.directorychooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.dradano.server.library.R;
import com.dradano.server.library.widget.pager.PagerPage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PageChooser implements PagerPage {

    private final View layout;
    private final ArrayAdapter<String> adapter;
    private final List<File> directories = new ArrayList<>();

    PageChooser(Context context, DirectoryChooserViewModel viewModel, Runnable close) {
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_directory_chooser_page, null, false);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        final ListView list = layout.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                viewModel.requestDirectory(directories.get(position)));
        layout.findViewById(R.id.button_create).setOnClickListener(view -> viewModel.requestCreate());
        // The browsed directory is stored before the dialog closes.
        layout.findViewById(R.id.button_select).setOnClickListener(view -> {
            viewModel.select();
            close.run();
        });
    }

    void update(File directory) {
        layout.<TextView>findViewById(R.id.title).setText(directory.getAbsolutePath());
        directories.clear();
        adapter.clear();
        // A parent row shown as ".." comes first, except at the filesystem root, where
        // getParentFile is null. For example, /sdcard/docs lists ".." (leading to /sdcard) and
        // then its subdirectories.
        if (directory.getParentFile() != null) {
            directories.add(directory.getParentFile());
            adapter.add("..");
        }
        // listFiles returns null when the directory can't be read, and the list then holds only
        // the parent row. Sorting compares the paths, which orders siblings by name.
        final File[] children = directory.listFiles(File::isDirectory);
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                directories.add(child);
                adapter.add(child.getName());
            }
        }
    }

    @Override
    public LiveData<CharSequence> getTitle() {
        return null;
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public void onPageChangeAnimation(boolean current, boolean animating) {}

    @Override
    public void onPageMadeCurrent() {}

    @Override
    public void onPageMadeInactive() {}
}
