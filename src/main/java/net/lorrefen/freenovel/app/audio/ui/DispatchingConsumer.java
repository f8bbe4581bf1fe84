/*
 * Routes each accepted value to one of three handler kinds chosen by the type code given at
 * construction, and also serves as a grid span lookup for a book detail adapter. The type code
 * fixes how target is cast: 0 to 9 expect an AudioFragmentHandler, 10 and 11 an
 * AudioIndexObserver, and 13 to 28 and every other value a BookDetailActionHandler. Within each
 * kind every case does the same thing, handing the value to the handler's invoke, so the number
 * only decides the cast.
 */
package net.lorrefen.freenovel.app.audio.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import app.func.ValueConsumer;

import com.chad.library.adapter.base.BaseQuickAdapter;

import net.lorrefen.freenovel.app.bookdetail.BookDetailActionHandler;
import net.lorrefen.freenovel.app.bookdetail.BookDetailAdapter;
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment;

/**
 * One instance can fill either role; getSpanSize ignores type and needs target to be a
 * BookDetailAdapter.
 */
public final class DispatchingConsumer implements ValueConsumer, BaseQuickAdapter.SpanSizeLookup {

  /**
   * Neither argument is checked; a target that does not match the type shows up only on the first
   * call, as a ClassCastException.
   */
  public DispatchingConsumer(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  /**
   * Chooses the branch in accept and stays fixed for the life of the object.
   */
  public final int type;
  /**
   * Held as Object and cast on each call, so one class can wrap handlers and an adapter.
   */
  public final Object target;

  /**
   * Every branch returns right after the handler call, so no case falls through into the next.
   */
  @Override
  public void accept(Object value) {
    switch (this.type) {
      // Cases 0 to 9 are identical; the value reaches the handler as is, with no cast or null
      // check here.
      case 0: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 1: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 2: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 3: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 4: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 5: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 6: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 7: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 8: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 9: {
        AudioFragmentHandler audioFragmentHandler = (AudioFragmentHandler) target;
        int code = AudioFragment.defaultCode;
        audioFragmentHandler.invoke(value);
        return;
      }
      case 10: {
        // The two audio index cases differ only in their number; both hand the value straight to
        // invoke.
        AudioIndexObserver audioIndexObserver = (AudioIndexObserver) target;
        int defaultMode = AudioIndexFragment.defaultMode;
        audioIndexObserver.invoke(value);
        return;
      }
      case 11: {
        AudioIndexObserver audioIndexObserver = (AudioIndexObserver) target;
        int defaultMode = AudioIndexFragment.defaultMode;
        audioIndexObserver.invoke(value);
        return;
      }
      // There is no case 12, so type 12 lands in the default branch and is treated as a book
      // detail action.
      case 13: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 14: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 15: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 16: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 17: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 18: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 19: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 20: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 21: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 22: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 23: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 24: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 25: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 26: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 27: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      case 28: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
      // Any type outside the listed cases, negative or above 28 included, is handled as a book
      // detail action.
      default: {
        BookDetailActionHandler bookDetailActionHandler = (BookDetailActionHandler) target;
        int defaultValue = BookDetailFragment.defaultValue;
        bookDetailActionHandler.invoke(value);
        return;
      }
    }
  }

  /**
   * Width rule for the grid: an item whose view type is 5 takes one span, and every other item
   * takes three.
   */
  @Override
  public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
    // Example: three type-5 items take 1 + 1 + 1 = 3 spans, as much as one item of any other type.
    if (((BookDetailAdapter) this.target).getItemViewType(position) == 5) {
      return 1;
    }
    // gridLayoutManager is not consulted, so the result does not change with the grid's span
    // count.
    return 3;
  }
}
