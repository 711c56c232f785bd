/*
 * First debug page: it shows every DebugModel in the repository in a two-column grid through
 * DebugToolPageAdapter.
 */
package com.xm.ark.debugtools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.adapter.DebugToolPageAdapter;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.List;

public class DebugToolPageActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    protected DebugToolPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_tool_page);

        List<DebugModel> list = DebugModelRepository.getInstance(this).getModels();//获取view显示所需数据源

        recyclerView = findViewById(R.id.recyclerView);
        // Two cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DebugToolPageAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter gets the repository's own list, and notifyDataSetChanged then draws the grid
        // from it.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
