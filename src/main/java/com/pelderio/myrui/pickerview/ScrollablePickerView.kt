package com.pelderio.myrui.pickerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.pelderio.myrui.R
import unnamed.PickerAdapter
import unnamed.PickerItem

/**
 * La vue de sélecteur de la bibliothèque qui effectue un scrolling sur les élements.
 */
class ScrollablePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * L'interface liée aux actions sur un élement de [ScrollablePickerView].
     */
    interface OnItemClickListener {
        fun onClickItem(item: PickerItem)
    }

    var pickerSelectItemListener: PickerAdapter.ItemSelectListener? = null
    private val items: ArrayList<PickerItem> = ArrayList()
    /**
     * Created before init so the styled attribute below can set its speed; the same instance is
     * given to the adapter and the RecyclerView.
     */
    private val layoutManager: PickerLayoutManager = PickerLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val pickerAdapter: PickerAdapter = PickerAdapter(items, layoutManager)
    var pickerActionListener: OnItemClickListener? = null

    /**
     *  Retourne le nombre d'éléments.
     */
    val itemCount: Int
        get() = items.size

    /**
     * Retourne l'état du scrolling.
     */
    val isScrollEnabled: Boolean
        get() = layoutManager.isScrollEnabled

    init {
        // Must run before any findViewById for R.id.recyclerview, which comes from this layout.
        inflate(context, R.layout.scrollable_picker_view, this)

        context.theme.obtainStyledAttributes(attrs, R.styleable.ScrollablePickerView, 0, 0).apply {
            try {
                // Falls back to PickerLayoutManager.SELECT_VELOCITY (25) when the attribute is not
                // set.
                layoutManager.millisecondsPerInch =
                    getFloat(R.styleable.ScrollablePickerView_selectVelocity, PickerLayoutManager.SELECT_VELOCITY)
            } finally {
                recycle()
            }
        }

        //Initialisation du recyclerView avec la configuration.
        findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = this@ScrollablePickerView.layoutManager
            adapter = this@ScrollablePickerView.pickerAdapter
        }
        setupListener()
    }

    /**
     * Initialiser une fonction pour enregistrer les écouteurs d'action.
     */
    private fun setupListener() {
        //A chaque défilement le callback est déclenché.
        val snapListener = object : SnapOnScrollListener.OnSnapPositionChangeListener {
            override fun onSnapStateChange(state: Int, view: View) {
                // Selection state is refreshed only once scrolling settles, not on every scroll
                // event.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    pickerAdapter.updateState()
                }
            }

            override fun onSnapPositionChange(position: Int, view: View) {
            }
        }
        attachSnapHelperWithListener(
            LinearSnapHelper(),
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL, snapListener
        )

        val itemClickListener = object : PickerAdapter.ItemClickListener {
            /**
             * Quand on clique sur un élement de [ScrollablePickerView],
             * la liste défile à côté de l'élement cliqué si le défilement est activé.
             * Ensuite l'action sera exécuter.
             */
            override fun onItemClickListener(visibleItemPosition: Int, position: Int) {
                // With scrolling disabled the click still reaches pickerActionListener; only the
                // scroll is skipped.
                if (layoutManager.isScrollEnabled) {
                    val endOffset =
                        layoutManager.findLastVisibleItemPosition()  // dernier element visible de l'écran
                    val startOffset = layoutManager.findFirstVisibleItemPosition() //premier élement visible de l'écran
                    when {
                        position == startOffset -> findViewById<RecyclerView>(R.id.recyclerview).smoothScrollToPosition(
                            (position - 1).coerceAtLeast(0)
                        )
                        position == endOffset -> findViewById<RecyclerView>(R.id.recyclerview).smoothScrollToPosition(
                            position + 1
                        )
                        // Compares the clicked position with the middle of the visible range: with
                        // first 2 and last 6, clicking 5 gives 8 - 10 = -2, so the list scrolls to
                        // 6.
                        endOffset + startOffset - 2 * position < 0 -> {
                            //move by to left
                            findViewById<RecyclerView>(R.id.recyclerview).smoothScrollToPosition(
                                position + 1
                            )
                        }
                        else -> {
                            //move by to right
                            findViewById<RecyclerView>(R.id.recyclerview).smoothScrollToPosition(
                                position - 1
                            )
                        }
                    }
                }
                // The reported item is looked up by visibleItemPosition, not by position, and a
                // null result skips the listener.
                val item = pickerAdapter.getItem(visibleItemPosition)
                if (item != null) {
                    pickerActionListener?.onClickItem(item)
                }
            }
        }

        val itemSelectListener = object : PickerAdapter.ItemSelectListener {
            override fun onSelectItemListener(pickerItem: PickerItem) {
                // Reads pickerSelectItemListener at call time, so setOnItemSelect can replace it
                // without registering again with the adapter.
                pickerSelectItemListener?.onSelectItemListener(pickerItem)
            }
        }

        pickerAdapter.apply {
            this.itemClickListener = itemClickListener
            this.itemSelectListener = itemSelectListener
        }
    }

    /**
     * Configuration et association de technique d'alignement de SnapHelper au RecyclerView.
     */
    private fun attachSnapHelperWithListener(
        snapHelper: SnapHelper,
        behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
        onSnapPositionChangeListener: SnapOnScrollListener.OnSnapPositionChangeListener
    ) {
        snapHelper.attachToRecyclerView(findViewById(R.id.recyclerview))

        val snapOnScrollListener =
            SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener)

        findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(snapOnScrollListener)
    }

    /**
     * Ajoute un élement à la liste.
     * La sélection de tous les élements sera réinitialisée.
     * @param scrollableItem : L'élement qu'il faut ajouter à la liste.
     */
    fun addItem(scrollableItem: PickerItem) {
        // la sélection de tous les élements existants sera réinitialisée.
        resetState()
        items += scrollableItem
        update()
    }

    /**
     * Supprimer un élement à la liste à partir de son ID.
     * @param itemID : de l'élement à supprimer de la liste
     */
    fun removeItem(itemID: Int) {
        resetState()
        // Throws NoSuchElementException when no item has this ID; only the first match is removed.
        items -= items.first { it.itemId == itemID }
        update()
    }

    /**
     * réinitialise en false la selection de tout les élements.
     * C'est une fonction de réinitialisation des sélections.
     */
    private fun resetState() {
        items.forEach { item ->
            with(item) {
                isSelected = false
            }
        }
    }

    /**
     * Supprimer tout les éléments à la liste.
     */
    fun clear() {
        items.clear()
        // Unlike update, this neither resets selection nor calls updateState.
        findViewById<RecyclerView>(R.id.recyclerview).adapter?.notifyDataSetChanged()
    }

    /**
     * Pour arrêter toutes les animations en cours.
     */
    fun stopAllItemAnimation() {
        pickerAdapter.stopAllAnimation()
    }

    /**
     * Arrêter l'animation après avoir fournir l'élement.
     * @param item : L'élement où il faut s'arrêter.
     */
    fun stopItemAnimation(item: PickerItem) {
        pickerAdapter.stopAnimation(item)
    }

    /**
     * Arrêter l'animation après avoir fournir l'ID de l'élement.
     * @param itemID : ID de l'élement où il faut s'arrêter.
     */
    fun stopItemAnimation(itemID: Int) {
        pickerAdapter.stopAnimation(itemID)
    }

    /**
     * Démarrer l'animation après avoir fournir l'ID de l'élement.
     * @param itemID : ID de l'élement où il faut démarrer.
     */
    fun startItemAnimation(itemID: Int, lottieRawResId: Int) {
        pickerAdapter.startItemAnimation(itemID, lottieRawResId)
    }

    /**
     * Setup le drawable d'un élément après avoir fournir l'ID de l'élement.
     * @param itemID : ID de l'élement qu'il faut changer son drawable.
     * @param resDrawableId : ID du drawable qu'il faut l'élement utiliser.
     */
    fun setItemDrawable(itemID: Int, resDrawableId: Int) {
        pickerAdapter.setItemDrawable(itemID, resDrawableId)
    }

    /**
     * Notifie le changement de liste au [ScrollablePickerView].
     */
    private fun update() {
        pickerAdapter.itemList = items
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        // Setting the adapter again makes the RecyclerView rebind all rows instead of relying on
        // change notifications.
        recyclerview.adapter = pickerAdapter
        pickerAdapter.updateState()
    }

    /**
     * Définit l'action appelée lors de la sélection d'un élement.
     * @param selectListener : Le lambda qu'il faut appeler pour executer.
     */
    fun setOnItemSelect(selectListener: (PickerItem) -> Unit) {
        // Replaces any previous listener; only one select callback is kept.
        pickerSelectItemListener = object : PickerAdapter.ItemSelectListener {
            override fun onSelectItemListener(pickerItem: PickerItem) {
                selectListener(pickerItem)
            }
        }
    }

    /**
     * Définit l'action appelée lors du clic sur un élement.
     * @param clickListener : Le lambda qu'il faut appeler pour executer quand on clique sur un élement.
     */
    fun setOnItemClick(clickListener: (PickerItem) -> Unit) {
        pickerActionListener = object : OnItemClickListener {
            override fun onClickItem(pickerItem: PickerItem) {
                clickListener(pickerItem)
            }
        }
    }

}
