package cn.velrenex.hybcanlendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrenex.hybcanlendar.R;

import java.util.ArrayList;

/**
 * Extends the raw adapter type, so the overridden callbacks take the base ViewHolder and cast.
 */
public class DrawerAdapter extends RecyclerView.Adapter {
    private ArrayList<String> items;
    private Context context;

    /***
     * Constructor for the adapter.
     */
    public DrawerAdapter(Context context, ArrayList<String> items) {
        // The list is kept by reference, not copied. Later changes by the caller show on the next
        // bind, once the adapter is notified.
        this.items = items;
        this.context = context;

    }

    /***
     * Inflate a new view and hand it off to an ItemViewHolder.
     *
     * @param parent   The parent ViewGroup
     * @param viewType Int identifying the type of view to inflate
     * @return A new ItemViewHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /***
     * Inflate a new view and hand it off to an ItemViewHolder.
     *
     * @param parent   The parent ViewGroup
     * @param viewType Int identifying the type of view to inflate
     * @return A new ItemViewHolder that holds a View of the given view type.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself. Passing parent
        // still applies the layout params from the XML.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.drawer_item, parent, false));
    }

    /***
     * Bind a drawer item to the View Holder
     *
     * @param holder ItemViewHolder to bind.
     * @param i      Index of the item to bind.
     */
    public void bindItem(ItemViewHolder holder, final int i) {
        // i must lie in 0 to size - 1, or items.get throws.
        holder.textView.setText(items.get(i));

    }

    /***
     * Return the amount of items in the drawer list
     *
     * @return Integer amount of items in the list
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /***
     * Bind a drawer item to the View Holder
     *
     * @param viewHolder ItemViewHolder to bind.
     * @param i          Index of the item to bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from createItemViewHolder, so this cast holds. A second view type
        // would need a check on getItemViewType first.
        bindItem((ItemViewHolder) viewHolder, i);
    }

    /***
     * Holds the text view of a drawer item
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // drawer_item must contain a TextView with id item_id. Otherwise textView is null and
            // bindItem throws.
            textView = (TextView) itemView.findViewById(R.id.item_id);
        }

    }
}
