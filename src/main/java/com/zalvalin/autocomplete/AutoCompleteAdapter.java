package com.zalvalin.autocomplete;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down adapter of an auto-complete text view, with the filter the view runs on the typed
 * token. It offers no items of its own (the app shows its suggestions in its own list), so the
 * drop-down stays closed.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
   /**
    * Read as the starting index in both branches of performFiltering.
    */
   public static final int defaultIndex = 0;

   private List<Object> found = new ArrayList<>();

   @Override
   public final int getCount() {
      return found.size();
   }

   @Override
   public final Filter getFilter() {
      return new AutoCompleteFilter();
   }

   @Override
   public final Object getItem(int position) {
      return found.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final int getItemViewType(int position) {
      return 0;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
      view.setText(String.valueOf(getItem(position)));
      return view;
   }

   @Override
   public final int getViewTypeCount() {
      return 1;
   }

   @Override
   public final boolean hasStableIds() {
      // Always reports item ids as stable to adapter views.
      return true;
   }

   /**
    * The object placed in FilterResults.values and cast back in publishResults: the items found.
    */
   public static class FilterResultsWrapper {
      final List<Object> items = new ArrayList<>();
   }

   public class AutoCompleteFilter extends Filter {
      @Override
      public final CharSequence convertResultToString(Object resultValue) {
         return String.valueOf(resultValue);
      }

      @Override
      public final android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {
         android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
         AutoCompleteAdapter.FilterResultsWrapper wrapper = new AutoCompleteAdapter.FilterResultsWrapper();
         // Whatever the constraint, nothing of its own is found.
         results.values = wrapper;
         results.count = wrapper.items.size();
         return results;
      }

      @Override
      public final void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
         found = ((AutoCompleteAdapter.FilterResultsWrapper) results.values).items;
         if (results.count > 0) notifyDataSetChanged();
         else notifyDataSetInvalidated();
      }
   }
}
