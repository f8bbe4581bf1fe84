/*
 * Renders store home rows inside a plain Activity that Robolectric builds. texts flattens a view
 * tree into its TextView strings, depth first and in child order. show wraps a lambda in an
 * EpoxyController, sets its adapter on a RecyclerView used as the activity's content, requests a
 * model build, then measures and lays out the list at 1080 by 4000 so the rows exist as children.
 * One test binds a BookListItem by hand; the others let Epoxy bind the section models and the
 * title models.
 */
package net.lorrefen.freenovel.app.home

import net.lorrefen.freenovel.StartRun
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.epoxy.BookListItemModel
import app.home.epoxy.LoadMoreEndedModel
import app.model.Book
import app.model.NewGenreGroup
import app.model.StoreRecommend
import com.airbnb.epoxy.EpoxyController
import functions.Function4
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.genre.epoxy_models.GenreTitleItem_
import net.lorrefen.freenovel.app.home.epoxy_models.BookListItem
import net.lorrefen.freenovel.app.home.epoxy_models.TitleLikeItem_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** The store's home-section rows: the book card and the Epoxy models that put books on it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StoreSectionsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * tags has an empty entry between magic and quest and five names in all, so both the skipping
     * of blanks and the limit of three are exercised.
     */
    private val book = Book(7, "The Long Road", null)
        .copy(intro = "A journey.", subclassName = "Fantasy", tags = "magic,,quest,dragons,kings")

    /**
     * Besides the title and the one-book list, the arguments are empty values and small numbers;
     * the tests only check that this object is passed through to the tap listener.
     */
    private val recommend = StoreRecommend(
        "Hot", "", listOf(book), emptyList<Any>(), 1, 0, 3, emptyList(), emptyList<Any>(),
        emptyList<Any>(), "", "", 0, 0, emptyList<Any>(), emptyList(), emptyList<Any>(), "", 0, 0, "", emptyList(), true
    )

    /**
     * Only TextViews contribute, so a row made only of images or other leaf views yields an empty
     * list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> view.children.flatMap { texts(it).asSequence() }.toList()
        else -> emptyList()
    }

    /** Lays out a recycler view showing what the controller builds, and returns its rows. */
    private fun show(build: EpoxyController.() -> Unit): List<View> {
        val controller = object : EpoxyController() {
            override fun buildModels() = build()
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = controller.adapter
        activity.setContentView(list)
        controller.requestModelBuild()
        // Measuring and laying out by hand makes the RecyclerView create and bind its children
        // now. The 4000 px height leaves room for every row these tests add.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.children.toList()
    }

    @Test
    fun bookCardShowsTheBookWithAtMostThreeTagsAndReportsTaps() {
        val card = BookListItem(activity)
        card.book = book
        card.recommend = recommend
        card.sensorData = ItemSensorData("7")
        var tapped: List<Any?>? = null
        // The listener records its four arguments, so the tap's whole payload can be compared as
        // one list.
        card.listener = Function4 { b, r, extra, data -> tapped = listOf(b, r, extra, data) }
        card.bind()

        assertEquals("The Long Road", card.findViewById<TextView>(R.id.store_item_book_name).text.toString())
        assertEquals("A journey.", card.findViewById<TextView>(R.id.store_item_book_desc).text.toString())
        assertEquals("Fantasy", card.findViewById<TextView>(R.id.store_item_book_category_name).text.toString())
        // Blank tags are skipped and only the first three are shown.
        assertEquals(listOf("magic", "quest", "dragons"), texts(card.findViewById(R.id.ranking_item_book_fl)))

        activity.setContentView(card)
        // Runs the main looper's work that is due within 20 ms, such as anything posted while the
        // card was attached, before the click is sent.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        StartRun.click(card)
        // The third argument is null for a tap on the card, and the recommend and sensor data come
        // back as they were set.
        assertEquals(listOf(book, recommend, null, card.sensorData), tapped)
    }

    @Test
    fun sectionModelsBindTheirRowsThroughEpoxy() {
        val rows = show {
            BookListItemModel().setBook(book).setRecommend(recommend).setSensorData(ItemSensorData("7"))
                .setStringId("book 7").addTo(this)
            LoadMoreEndedModel().withLoadMoreEndedId().addTo(this)
        }
        // Two models give two rows: the book card first, then the end row, which shows only the
        // no_more_books text.
        assertEquals(2, rows.size)
        val card = rows[0] as BookListItem
        // assertSame shows that the model hands the card the same Book instance it was given.
        assertSame(book, card.book)
        assertEquals(true, texts(card).contains("The Long Road"))
        assertEquals(listOf(activity.getString(R.string.no_more_books)), texts(rows[1]))
    }

    @Test
    fun titleRowsShowTheirTitlesThroughTheirViewBindings() {
        val rows = show {
            // Each model gets an id before addTo, which Epoxy requires. The texts come from the
            // title field and from the group's name.
            TitleLikeItem_().moreBooks().also { it.title = "You may also like" }.addTo(this)
            GenreTitleItem_().withStringId("genre title").also { it.group = NewGenreGroup(arrayListOf<Any>(), "Romance") }.addTo(this)
        }
        // flatMap keeps the rows in order, so the texts must come out in the order the models were
        // added.
        assertEquals(listOf("You may also like", "Romance"), rows.flatMap(::texts))
    }
}
