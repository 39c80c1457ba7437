/*
 * Provides a form field where the user picks several choices of a CustomUserField from a bottom
 * sheet, and each picked choice shows as a chip. bindField builds one chip per choice up front and
 * records which choice id each chip stands for, and setupValue seeds the selected id set from a
 * stored CustomValue. Every later change, from a sheet row or a chip's close icon, passes through
 * handleOnChipStateChange, which updates the set, notifies listeners, repaints the validity
 * colours and attaches or detaches chips. The nested ModalBottomSheet receives the choices and the
 * current selection as parcelable Items and reports each toggle back through callbacks.
 * writeToJson, isValid and hasChanged all read that same selected id set, so bindField should come
 * before setupValue.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.feature.account.domain.AvatarUploadTarget
import uk.co.valroro.feature.account.ui.email.ChipCloseListener
import uk.co.valroro.feature.account.databinding.WidgetMultipleSelectBottomSheetBinding
import uk.co.valroro.feature.account.databinding.WidgetMultipleSelectBottomSheetItemBinding
import uk.co.valroro.feature.account.databinding.WidgetMultipleSelectViewBinding
import uk.co.valroro.feature.account.databinding.WidgetSelectChipBinding
import uk.co.valroro.feature.account.domain.Choice
import uk.co.valroro.feature.account.domain.CustomUserField
import uk.co.valroro.feature.account.domain.CustomValue
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

/**
 * Until bindField runs, userField is null, so isValid returns true, writeToJson writes nothing and
 * the sheet never opens.
 */
class MultipleSelectView : ConstraintLayout {
  private val colorFamily = ColorFamily.Post.getOrCreate(context)

  /**
   * Inflated with this view as parent, so the field's children sit directly inside this
   * ConstraintLayout.
   */
  private val binding = WidgetMultipleSelectViewBinding.inflate(LayoutInflater.from(context), this)

  private var userField: CustomUserField? = null
  private var customValue: CustomValue? = null

  /**
   * Drives only the arrow: 0 degrees when true, 90 when false.
   */
  private var expanded = true

  /**
   * One chip per choice, created in bindField. Entries are never removed, so refreshChips can
   * re-attach a chip it detached earlier.
   */
  private val chipIds = mutableMapOf<Chip, Int>()
  /**
   * setupValue replaces this set and handleOnChipStateChange mutates it. The sheet gets a snapshot
   * of it each time it opens.
   */
  private var selectedIds = mutableSetOf<Int>()

  /**
   * External listener, called after selectedIds already holds the new state.
   */
  var onItemChecked: (id: Int, checked: Boolean) -> Unit = { _, _ -> }

  /**
   * Validity depends on the selection, so every change repaints.
   */
  private val onSelectionChanged: (Int, Boolean) -> Unit = { _, _ -> refreshColors() }

  /**
   * All three constructors run the same setup. For example, the 48dp minimum height becomes 96 px
   * at density 2.0.
   */
  constructor(context: Context) : super(context) {
    val density = Density(context)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    minimumHeight = with(density) { 48.dp.roundToPx() }

    refreshColors()
    setupSheetClick()
    updateArrowRotation()
    binding.footerLayout.setOnClickListener(MultipleSelectViewClickListener(this, 0))
  }

  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    val density = Density(context)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    minimumHeight = with(density) { 48.dp.roundToPx() }

    refreshColors()
    setupSheetClick()
    updateArrowRotation()
    binding.footerLayout.setOnClickListener(MultipleSelectViewClickListener(this, 0))
  }

  constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attributeSet,
    defStyleAttr
  ) {
    val density = Density(context)
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    minimumHeight = with(density) { 48.dp.roundToPx() }

    refreshColors()
    setupSheetClick()
    updateArrowRotation()
    binding.footerLayout.setOnClickListener(MultipleSelectViewClickListener(this, 0))
  }

  private fun setupSheetClick() {
    binding.frameLayout.setOnClickListener(MultipleSelectViewClickListener(this, 1))
  }

  @Suppress("UNCHECKED_CAST")
  private fun showBottomSheet() {
    // bindField sets isEnabled from the field's isEditable, so a read-only field never opens the
    // sheet.
    if (!isEnabled) return

    // A FragmentActivity is needed to host the dialog fragment. Without one, nothing happens.
    val activity = ContextExt.findFragmentActivity(context) ?: return

    val choices = userField?.choices ?: return

    if (choices.isNotEmpty()) {
      // The sheet only holds a copy of the selection. Its toggles come back through
      // handleOnChipStateChange, so this view's selectedIds stays the one that counts.
      ModalBottomSheet.newInstance(choices, selectedIds).apply {
        onItemChecked = { id, checked ->
          handleOnChipStateChange(id, checked)
        }
        onShow = MultipleSelectViewSupplier(this@MultipleSelectView, 0) as () -> Unit
        onCancel = MultipleSelectViewSupplier(this@MultipleSelectView, 1) as () -> Unit
      }.show(activity.supportFragmentManager, ModalBottomSheet.TAG)
    }
  }

  private fun setExpanded(value: Boolean) {
    expanded = value
    updateArrowRotation()
  }

  private fun updateArrowRotation() {
    binding.imageView.rotation = if (expanded) 0f else 90f
  }

  fun writeToJson(result: JsonObject) {
    val choices = userField ?: return
    // Selected labels are joined with the unit separator character
    val fieldValue = userField
      ?.choices?.map {
        if (selectedIds.contains(it.id)) {
          it.label
        } else {
          null
        }
      }?.filterNotNull()
      ?.joinToString("\u001f")
    // No selection, or only blank labels, stores JSON null instead of an empty string.
    if (fieldValue.isNullOrBlank()) {
      result.add(choices.id.toString(), JsonNull.INSTANCE)
    } else {
      result.addProperty(choices.id.toString(), fieldValue)
    }
  }

  /**
   * Only a required field can be invalid, and it needs at least one selected id.
   */
  fun isValid(): Boolean {
    val field = userField ?: return true
    if (!field.required) return true
    return selectedIds.isNotEmpty()
  }

  /**
   * Without a stored value, any selection counts as a change. Otherwise the sets are compared as
   * sets, so original {2,5} against selected {5,2} gives false.
   */
  fun hasChanged(): Boolean {
    val original = customValue
    if (original == null) {
      return selectedIds.isNotEmpty()
    } else {
      val originalIds = getOriginalIds()
      val changed = selectedIds != getOriginalIds()
      Timber.d("hasChanged: $changed selectedIds: $selectedIds originalSelectedIds: $originalIds")
      return changed
    }
  }

  /**
   * Takes a fresh mutable copy, so later toggles never touch the set that getOriginalIds returns.
   */
  fun setupValue(value: CustomValue) {
    customValue = value
    selectedIds = getOriginalIds().toMutableSet()
    refreshColors()
    refreshChips()
  }

  /**
   * Each call inflates a new chip for every choice and adds it to chipIds, keeping existing
   * entries. No chip is shown until refreshChips finds its id selected.
   */
  fun bindField(field: CustomUserField) {
    userField = field
    field.choices?.forEach { choice ->
      val chipBinding = WidgetSelectChipBinding.inflate(
        LayoutInflater.from(context),
        binding.contentLayout,
        false
      )
      // Inflated unattached; attachChip later adds it to both contentLayout and topFlow.
      val chip = chipBinding.root
      chip.id = View.generateViewId()
      chip.isCloseIconVisible = true
      chip.text = choice.label
      // The chip always looks checked but cannot toggle, so a tap reaches only its click listener.
      chip.isChecked = true
      chip.isCheckable = false
      chip.setOnClickListener(MultipleSelectViewClickListener(this@MultipleSelectView, 2))
      chip.setOnCloseIconClickListener(ChipCloseListener(chip, this@MultipleSelectView, choice, 1))
      chipIds[chip] = choice.id
    }

    // Set after the chips are built. refreshColors and attachChip read it to dim disabled content
    // to 30% alpha.
    isEnabled = field.isEditable
    setTitle(field.label, field.required)
  }

  /**
   * Disabled fields dim the background to 30% alpha. An invalid field turns the selected card red
   * at 40% alpha, turns the stroke red and shows the error label.
   */
  fun refreshColors() {
    val backgroundColor = Color(colorFamily.backgroundColor())
      .copy(alpha = if (isEnabled) 1f else 0.3f)
    val cardColor = (if (isValid()) backgroundColor else ColorTokens.red.copy(alpha = 0.4f))

    val density = Density(context)
    binding.cardView.apply {
      setCardBackgroundColor(ColorStateList.valueOf(backgroundColor.toArgb()))
      // density.density * 8 turns 8dp into pixels, for example 24 px at density 3.
      setRadius(density.density * 8)
      strokeWidth = with(density) { 1.dp.roundToPx() }
      elevation = 0f
    }
    binding.selectedCardView.apply {
      setCardBackgroundColor(ColorStateList.valueOf(cardColor.toArgb()))
      setRadius(density.density * 8)
      strokeWidth = 0
      elevation = 0f
    }
    // The error icon is set on every refresh, even while the label is hidden.
    context.getDrawable(R.drawable.ic_error)?.let {
      binding.errorLabel.compoundDrawablePadding = with(Density(context)) { 8.dp.roundToPx() }
      binding.errorLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
    }

    if (isValid()) {
      binding.cardView.strokeColor =
        (Color(colorFamily.primaryColor()).copy(alpha = 0.2f)).toArgb()
      binding.errorLabel.isVisible = false
    } else {
      binding.cardView.strokeColor = ColorTokens.red
        .copy(alpha = if (isEnabled) 1f else 0.3f)
        .toArgb()
      binding.errorLabel.isVisible = true
    }
  }

  /**
   * The close icon removes the choice through the same path that sheet toggles use.
   */
  private fun uncheckChip(chip: Chip, choice: Choice) {
    // The close icon has no effect on a disabled chip or a disabled view.
    if (isEnabled && chip.isEnabled) {
      handleOnChipStateChange(choice.id, false)
    }
  }

  private fun containsChip(chip: Chip): Boolean {
    // A chip not in chipIds counts as unselected, so refreshChips removes it.
    val id = chipIds[chip] ?: return false
    return selectedIds.contains(id)
  }

  /**
   * The set is updated first, so onItemChecked and refreshColors' isValid already see the new
   * state. Adding an id that is present, or removing one that is absent, leaves the set unchanged.
   */
  private fun handleOnChipStateChange(id: Int, checked: Boolean) {
    if (checked) {
      selectedIds.add(id)
    } else {
      selectedIds.remove(id)
    }
    onItemChecked(id, checked)
    onSelectionChanged(id, checked)
    refreshChips()
  }

  private fun refreshChips() {
    // Before contentLayout is laid out, or while a layout is pending, the attach and remove pass
    // waits for the next layout change. Otherwise it runs at once.
    if (!binding.contentLayout.isLaidOut || binding.contentLayout.isLayoutRequested) {
      binding.contentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removing the listener first makes it run only once, so it cannot repeat on every later
          // layout.
          view.removeOnLayoutChangeListener(this)
          chipIds.keys.forEach {
            if (containsChip(it)) {
              attachChip(it)
            } else {
              removeChip(it)
            }
          }
        }
      })
    } else {
      chipIds.keys.forEach {
        if (containsChip(it)) {
          attachChip(it)
        } else {
          removeChip(it)
        }
      }
    }
  }

  /**
   * The parent check skips chips already shown, since adding a view that already has a parent
   * throws IllegalStateException. Alpha is set only at attach time.
   */
  private fun attachChip(chip: Chip) {
    if (chip.parent == null) {
      chip.alpha = if (isEnabled) 1f else 0.3f
      binding.contentLayout.addView(chip)
      binding.topFlow.addView(chip)
    }
  }

  /**
   * Called for every unselected chip on every refresh, including chips that were never attached.
   */
  private fun removeChip(chip: Chip) {
    binding.contentLayout.removeView(chip)
    binding.topFlow.removeView(chip)
  }

  /**
   * Empty when there is no stored value or no bound field.
   */
  private fun getOriginalIds(): Set<Int> {
    return customValue?.let { value -> userField?.selectedChoiceIds(value) } ?: setOf()
  }

  /**
   * Deferred until layout like refreshChips. A required field gets an asterisk, so "Colour"
   * becomes "Colour*".
   */
  private fun setTitle(title: String, required: Boolean) {
    if (!isLaidOut || isLayoutRequested) {
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          view.removeOnLayoutChangeListener(this)
          binding.countText.text = if (required) {
            title + '*'
          } else {
            title
          }
        }
      })
    } else {
      binding.countText.text = if (required) {
        title + '*'
      } else {
        title
      }
    }
  }

  /**
   * Static entry points that take the view explicitly. The ones that open the sheet all end in
   * showBottomSheet, so its enabled, activity and empty-choice checks apply to each.
   */
  companion object {
    /** A chosen chip's close icon takes its choice back. */
    @JvmStatic
    fun onChipCloseIconClick(chip: Chip, view: MultipleSelectView, choice: Choice, clicked: View) = view.uncheckChip(chip, choice)

    // The footer, the selection area and each chosen chip all open the choices sheet.
    @JvmStatic
    fun onBindingClick(view: MultipleSelectView, clicked: View) = view.showBottomSheet()

    @JvmStatic
    fun onSelectionClick(view: MultipleSelectView, clicked: View) = view.showBottomSheet()

    @JvmStatic
    fun onDoneClick(view: MultipleSelectView, clicked: View) = view.showBottomSheet()

    /**
     * Flips expanded and returns Unit typed as Any.
     */
    @JvmStatic
    fun onExpandToggled(view: MultipleSelectView): Any {
      view.setExpanded(!view.expanded)
      return Unit
    }

    @JvmStatic
    fun onCollapseToggled(view: MultipleSelectView): Any {
      view.setExpanded(!view.expanded)
      return Unit
    }
  }

  /**
   * Choices travel in the fragment arguments, while the callbacks are plain properties that the
   * caller assigns after newInstance.
   */
  class ModalBottomSheet : BottomSheetDialogFragment() {
    companion object {

      /**
       * Each choice becomes an Item whose checked flag comes from selectedIds. For example, ids 1
       * and 2 with {2} selected give checked false, then true.
       */
      fun newInstance(
          choices: List<Choice>,
          selectedIds: Set<Int>
      ) = ModalBottomSheet().apply {
        arguments = Bundle().apply {
          putParcelableArrayList("choice_items", ArrayList(choices.map {
            Item(
              id = it.id,
              label = it.label,
              checked = selectedIds.contains(it.id)
            )
          }))
        }
      }

      const val TAG = "ModalBottomSheet"
    }

    /**
     * Binds the view returned by onCreateView, which inflates the layout itself.
     */
    private val binding by viewBinding(WidgetMultipleSelectBottomSheetBinding::bind)

    var onItemChecked: (id: Int, checked: Boolean) -> Unit = { _, _ -> }
    var onShow: () -> Unit = {}
    var onCancel: () -> Unit = {}

    @Parcelize
    data class Item(
        val id: Int,
        val label: String,
        val checked: Boolean
    ) : Parcelable

    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View =
      inflater.inflate(
        uk.co.valroro.feature.account.R.layout.widget_multiple_select_bottom_sheet,
        container,
        false
      )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // These forward the dialog's own show and cancel events to the callbacks set by
      // MultipleSelectView.
      dialog?.setOnCancelListener { onCancel() }
      dialog?.setOnShowListener { onShow() }

      // Keep the local list in sync with the toggled items before resubmitting it.
      var items: List<Item> = getItemsFromArguments()

      // On each toggle, the item with the matching id is replaced by the reported copy, the change
      // is forwarded, and the whole list is resubmitted. Toggling id 2 on swaps in Item(2, label,
      // true), and DiffUtil then sees only that row's contents change.
      binding.recyclerView.adapter = ItemAdapter().apply {
        onItemClicked = {
          items = items
              .map { item ->
                if (item.id == it.id) {
                  it
                } else {
                  item
                }
              }
          onItemChecked(it.id, it.checked)
          submitList(items)
        }
        submitList(items)
      }
    }

    /**
     * API 33 and later use the typed overload. Missing list data gives an empty list, while
     * missing arguments make requireArguments throw.
     */
    private fun getItemsFromArguments(): List<Item> {
      return if (Build.VERSION.SDK_INT >= 33) {
        requireArguments().getParcelableArrayList("choice_items", Item::class.java)
      } else {
        @Suppress("DEPRECATION")
        requireArguments().getParcelableArrayList("choice_items")
      } ?: emptyList()
    }

    /**
     * Rows match by id and count as unchanged only when id, label and checked are all equal.
     */
    class ItemAdapter :
        ListAdapter<Item, ItemAdapter.ViewHolder>(
            object : DiffUtil.ItemCallback<Item>() {
              override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.id == newItem.id
              }

              override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem == newItem
              }
            }
        ) {

      @Suppress("UNCHECKED_CAST")
      var onItemClicked: (Item) -> Unit = AvatarUploadTarget(13) as (Item) -> Unit

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = WidgetMultipleSelectBottomSheetItemBinding.inflate(
          LayoutInflater.from(parent.context), parent, false
        )
        // Each holder keeps the callback current at its creation, so assigning onItemClicked later
        // does not reach holders already made.
        return ViewHolder(binding, onItemChecked = onItemClicked)
      }

      override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
      }

      companion object {
        /** Until the sheet sets its own, a checked row does nothing. */
        @JvmStatic
        fun ignoreItemClick(item: Item): Any = Unit
      }

      class ViewHolder(
          private val binding: WidgetMultipleSelectBottomSheetItemBinding,
          private val onItemChecked: (Item) -> Unit
      ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null before the first bind, so checked events before then are dropped.
         */
        private var currentItem: Item? = null

        init {
          // The row root is a CompoundButton, and its checked change is the only input the row
          // handles.
          binding.root.setOnCheckedChangeListener { buttonView, isChecked ->
            notifyChecked(this, buttonView, isChecked)
          }
        }

        private fun notifyChecked(
          holder: ViewHolder,
          buttonView: CompoundButton,
          isChecked: Boolean
        ) {
          // Reports a copy of the bound item carrying the new checked state.
          holder.currentItem?.let {
            onItemChecked(it.copy(checked = isChecked))
          }
        }

        /**
         * currentItem is assigned before isChecked because changing isChecked on a recycled row
         * fires the listener. With this order, the report carries this item's id and its own
         * checked value, so onItemClicked receives an unchanged item.
         */
        fun bind(item: Item) {
          currentItem = item
          binding.root.isChecked = item.checked
          binding.root.text = item.label
        }
      }
    }
  }
}
