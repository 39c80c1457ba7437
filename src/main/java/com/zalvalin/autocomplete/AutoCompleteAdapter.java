/*
 * Declares a BaseAdapter that also offers a Filter, with a nested Filter subclass that builds
 * FilterResults around an empty FilterResultsWrapper. Of the adapter's own methods only
 * hasStableIds and getFilter return normally; the rest throw NullPointerException, and getFilter
 * returns null rather than an AutoCompleteFilter.
 */
package com.zalvalin.autocomplete;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;

class AutoCompleteAdapter extends BaseAdapter implements Filterable {
   /**
    * Read as the starting index in both branches of performFiltering.
    */
   public static final int defaultIndex = 0;

   @Override
   public final int getCount() {
      throw new NullPointerException();
   }

   @Override
   public final Filter getFilter() {
      return null;
   }

   @Override
   public final Object getItem(int position) {
      throw new NullPointerException();
   }

   @Override
   public final long getItemId(int position) {
      throw new NullPointerException();
   }

   @Override
   public final int getItemViewType(int position) {
      throw new NullPointerException();
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      throw new NullPointerException();
   }

   @Override
   public final int getViewTypeCount() {
      throw new NullPointerException();
   }

   @Override
   public final boolean hasStableIds() {
      // Always reports item ids as stable to adapter views.
      return true;
   }

   /**
    * Has no fields; it is the object placed in FilterResults.values and cast back in
    * publishResults.
    */
   public static class FilterResultsWrapper {
   }

   public class AutoCompleteFilter extends Filter {
      @Override
      public final CharSequence convertResultToString(Object resultValue) {
         throw new NullPointerException();
      }

      @Override
      public final android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {
         android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
         AutoCompleteAdapter.FilterResultsWrapper wrapper = new AutoCompleteAdapter.FilterResultsWrapper();
         ArrayList items = new ArrayList<>();
         // Only a null constraint returns normally; any non-null constraint, empty or not, throws
         // NullPointerException.
         if (constraint != null) {
            int index = AutoCompleteAdapter.defaultIndex;
            throw new NullPointerException();
         } else {
            int index = AutoCompleteAdapter.defaultIndex;
            results.values = wrapper;
            // The count comes from the list just created, so it is always 0 here.
            results.count = items.size();
            return results;
         }
      }

      @Override
      public final void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
         ((AutoCompleteAdapter.FilterResultsWrapper)results.values).getClass();
         throw new NullPointerException();
      }
   }
}
