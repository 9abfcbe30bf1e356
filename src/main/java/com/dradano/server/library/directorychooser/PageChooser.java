package com.dradano.server.library.directorychooser;

import android.annotation.SuppressLint;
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
import java.util.List;

/**
 * Page of the directory chooser listing the browsed directory's parent ("..") and subdirectories:
 * a tap browses one, the buttons create a directory, choose the browsed one, or close.
 */
class PageChooser implements PagerPage {

    private final DirectoryChooserViewModel viewModel;
    private final View layout;
    private final TextView viewTitle;
    private final ArrayAdapter<String> adapter;
    private final List<File> directories = new ArrayList<>();

    @SuppressLint("InflateParams")
    PageChooser(Context context, DirectoryChooserViewModel viewModel, Runnable close) {
        this.viewModel = viewModel;
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_directory_chooser_page, null, false);
        viewTitle = layout.findViewById(R.id.title);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        final ListView list = layout.findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                viewModel.requestDirectory(directories.get(position)));
        layout.findViewById(R.id.button_create).setOnClickListener(view -> viewModel.requestCreate());
        layout.findViewById(R.id.button_cancel).setOnClickListener(view -> close.run());
        layout.findViewById(R.id.button_select).setOnClickListener(view -> {
            viewModel.select();
            close.run();
        });
    }

    /**
     * Lists the browsed directory anew.
     */
    void update() {
        final File directory = viewModel.getStateValue().getDirectory();
        viewTitle.setText(directory.getAbsolutePath());
        directories.clear();
        adapter.clear();
        if (directory.getParentFile() != null) {
            directories.add(directory.getParentFile());
            adapter.add("..");
        }
        for (File child : viewModel.getDirectories()) {
            directories.add(child);
            adapter.add(child.getName());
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
