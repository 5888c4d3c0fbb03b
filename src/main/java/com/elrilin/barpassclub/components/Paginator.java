/*
 * Scroll listener for endless lists. When a downward scroll brings the last item into view, it
 * advances the page and calls getData, then blocks further requests until validate sees a
 * non-empty result. Subclasses supply getData. init starts again from page 1, and validate clears
 * the shared data list whenever page 1 arrives.
 */
package com.elrilin.barpassclub.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class Paginator extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public int page = 1;
    public int totalItemCount, visibleItemCount, pastVisiblesItems;
    public boolean load = true;
    private List dados;

    public Paginator(LinearLayoutManager layoutManager, List dados) {
        this.layoutManager = layoutManager;
        this.dados = dados;
    }


    public void validate(List list) {

        if (list.size() > 0) {
            load = true;
        }
        if(page == 1){
            dados.clear();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dy > 0) //check for scroll down
        {

            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();
            pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

            if (load) {
                // Example: 5 visible items starting at position 15 of 20 gives 20 >= 20, so page 2
                // is requested once. load stays false until validate runs, and an empty result
                // leaves it false, which stops paging.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    load = false;
                    page++;
                    getData();

                }
            }
        }
    }

    public void init() {
        page = 1;
        load = true;
        getData();
    }

    public abstract void getData();
}
