/*
 * Implements a one-argument function whose behavior is chosen by the integer a and the bound value
 * b. invoke casts b, and usually p1, to the types the chosen branch expects, then mutates those
 * objects or calls into them. The branches cover: a gesture-node predicate, half-pixel scroll
 * accumulation with prefetch for lazy lists and grids, a saveable check, recomposer shutdown, a
 * single-subscription watch set, a disk cache flag, activity, fragment and dialog callbacks, and a
 * serialization descriptor. No state is kept between calls except what lives in b, so a and b must
 * agree at construction.
 */
package androidx.compose.foundation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Property
import android.view.View
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.i2_2
import androidx.compose.runtime.State
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import coil.disk.DiskLruCache
import com.velviria.app.core.dialog.BaseCoreDialog
import com.velviria.talvavan.login.http.TalvavanUserInFo
import com.sj.heartlandx.bean.RelationData
import com.sj.heartlandx.service.bean.BuddyData
import com.sj.heartlandx.service.manage.ServiceLoginManage
import com.sj.heartlandx.ui.activity.AnswerBookActivity
import com.sj.heartlandx.ui.activity.CommemorateListActivity
import com.sj.heartlandx.ui.activity.DiaryRecordActivity
import com.sj.heartlandx.ui.binder.CalendarCountdownBinder
import com.sj.heartlandx.ui.binder.CommemorateDetailBinder
import com.sj.heartlandx.ui.compose.page.ModeSwitchLambda
import com.sj.heartlandx.ui.dialog.MeditateModePickerDialog
import com.sj.heartlandx.ui.dialog.NicknameEditDialog
import com.sj.heartlandx.ui.fragment.CalendarFragment
import com.sj.heartlandx.ui.fragment.CommemorateFragment
import com.sj.heartlandx.ui.fragment.MineFragment
import com.sj.heartlandx.ui.fragment.ServiceWebFragment
import com.sj.heartlandx.ui.vm.MeditateModeVm
import com.sj.heartlandx.ui.vm.MineVm
import ui.binding.AnswerBookBinding
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import model.MineUiState

/**
 * The kinds of l0_2 that no app code builds: Compose/kotlinx library code R8 merged into it (gesture
 * nodes, lazy list/grid scroll and prefetch, the recomposer, snapshot flows, coil's disk cache,
 * serialization descriptors) and app bodies whose screens now do the work themselves (answer book
 * reveal, calendar/commemorate/mine/web reloads, dialog results). Left out of the build: the library
 * keeps the members they touch internal, and the app members they name are gone.
 */
class l0_2LibraryCases(
  @JvmField val a: Int,
  @JvmField val b: Any?,
) : Function1<Any?, Any?> {
  /**
   * Each branch casts b on first use, so an instance built with an a that does not match its b
   * fails with ClassCastException when it is invoked, not when it is constructed. Most branches
   * return Unit, and the scroll branches return the consumed amount.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    // The numbers 20 and 25 have no branch of their own, so an instance built with either runs the
    // fallback branch and needs a CalendarCountdownBinder as b.
    when (a) {
      0 -> {
        // The cast to a function type is unchecked, so a b with the wrong parameter or return type
        // only fails when the result is cast to Boolean below.
        val block = b as (Any?) -> Any?
        if (p1 !is k0_2) {
          throw IllegalStateException("Node is not a GestureNode instance")
        }
        // The predicate receives the node's o field, not the node itself, and a non-Boolean result
        // throws ClassCastException here.
        val result = block.invoke(p1.o) as Boolean
        return result
      }
      1 -> {
        (b as androidx.compose.foundation.layout.u0_2).o = (p1 as androidx.compose.foundation.layout.u0_2).p
        return false
      }
      2 -> {
        p1 as Int
        // p1 must be an Int, but its value is ignored and b is returned unchanged.
        return b
      }
      3 -> {
        // The three reads below are taken once, before any scrolling, and the same values serve
        // both the shift path and the remeasure path.
        val state = b as androidx.compose.foundation.lazy.i0_2
        val prefetcher = state.r
        val prefetchState = state.a
        val prefetchEnabled = state.k_2
        // The input is negated here and negated back on return, so the result uses the caller's
        // sign convention.
        var delta = -(p1 as Float)
        // A backward scroll when d() is false, or a forward scroll when c() is false, consumes
        // nothing, so zero is returned.
        if (delta < 0.0f && !state.d() || delta > 0.0f && !state.c()) {
          delta = 0.0f
        } else {
          // The pending scroll should be within half a pixel on entry. Otherwise a diagnostic is
          // reported and processing continues.
          if (!(Math.abs(state.h) <= 0.5f)) {
            q.b_2.c("entered drag with non-zero pending scroll")
          }
          state.d = true
          state.h += delta
          // Nothing is applied until the accumulated scroll in state.h exceeds half a pixel;
          // smaller amounts stay in state.h for later calls. For example, three deltas of 0.2f sum
          // to 0.6f, which then rounds to 1.
          if (Math.abs(state.h) > 0.5f) {
            val pending = state.h
            // Math.round rounds half up, so a pending 2.6f becomes 3 and -2.5f becomes -2.
            val intDelta = Math.round(pending)
            var measureResult: androidx.compose.foundation.lazy.w_2? =
              ((state.f as State<*>).value as androidx.compose.foundation.lazy.w_2).o(intDelta, !state.b)
            if (measureResult != null) {
              val reverse = state.c
              // When state.c is set, it has to shift by the same amount. If it cannot,
              // measureResult is dropped as well, so both go through the remeasure branch
              // together.
              if (reverse != null) {
                val reverseResult = reverse.o(intDelta, true)
                if (reverseResult != null) {
                  state.c = reverseResult
                } else {
                  measureResult = null
                }
              }
            }
            if (measureResult != null) {
              // The scroll could be applied without a new measure pass.
              state.g(measureResult, state.b, true)
              androidx.compose.foundation.lazy.layout.k.b(state.w)
              // Whatever is left in state.h after applying is the unconsumed part. For example,
              // pending 3.4f with 0.4f left gives consumed 3.0f.
              val consumed = pending - state.h
              if (prefetchEnabled) {
                if (!measureResult.f().isEmpty()) {
                  // delta was negated on entry, so a negative consumed value counts as moving
                  // forward.
                  val forward = consumed < 0.0f
                  // a_2.a chooses a target index from the visible items and the direction. Only
                  // indices inside 0 until d() are acted on, so a negative or past-the-end answer
                  // skips prefetching but still records e.
                  val index = androidx.compose.foundation.lazy.a_2.a(measureResult, forward)
                  if (index >= 0 && index < measureResult.d()) {
                    // A new prefetch is only requested when the target index changes. On a
                    // direction change the old handle is cancelled first, so at most one handle is
                    // outstanding.
                    if (index != prefetchState.a) {
                      if (prefetchState.c != forward) {
                        prefetchState.a = -1
                        prefetchState.b?.cancel()
                        prefetchState.b = null
                      }
                      prefetchState.c = forward
                      prefetchState.a = index
                      // The handle from prefetcher.a is only ever touched through safe calls
                      // (cancel, a), so a null handle is tolerated everywhere it is later used.
                      prefetchState.b = prefetcher.a(index)
                    }
                    if (forward) {
                      val lastItem = measureResult.f().last() as androidx.compose.foundation.lazy.m_2
                      val spacing = measureResult.e()
                      val offset = lastItem.offset
                      // a() is called on the handle when the space left past the viewport end is
                      // smaller than the scroll just consumed. For example, offset 900, a() 200,
                      // spacing 8 and g() 1000 leave 108; consumed -120 triggers it.
                      if (lastItem.a() + offset + spacing - measureResult.g() < -consumed) {
                        prefetchState.b?.a()
                      }
                    } else {
                      val firstItem = measureResult.f().first() as androidx.compose.foundation.lazy.m_2
                      // This is the backward mirror: the space between h() and the first item's
                      // offset is compared with consumed.
                      if (measureResult.h() - firstItem.offset < consumed) {
                        prefetchState.b?.a()
                      }
                    }
                  }
                }
                // e records the consumed amount even when no item is visible.
                prefetchState.e = consumed
              }
            } else {
              // A remeasure is needed to apply the scroll.
              state.l?.k()
              // If state.l is null, k() never runs, so state.h still equals pending and consumed
              // is 0. The prefetch checks below then see no movement, and with consumed 0 the
              // direction is backward.
              val consumed = pending - state.h
              // This branch applies the same prefetch rules as the fast path, but reads state.j()
              // in place of measureResult.
              val layoutInfo = state.j()
              if (prefetchEnabled) {
                if (!layoutInfo.f().isEmpty()) {
                  val forward: Boolean
                  if (consumed < 0.0f) {
                    forward = true
                  } else {
                    forward = false
                  }
                  val index = androidx.compose.foundation.lazy.a_2.a(layoutInfo, forward)
                  if (index >= 0 && index < layoutInfo.d()) {
                    if (index != prefetchState.a) {
                      if (prefetchState.c != forward) {
                        prefetchState.a = -1
                        prefetchState.b?.cancel()
                        prefetchState.b = null
                      }
                      prefetchState.c = forward
                      prefetchState.a = index
                      prefetchState.b = prefetcher.a(index)
                    }
                    if (forward) {
                      val lastItem = layoutInfo.f().last() as androidx.compose.foundation.lazy.m_2
                      val spacing = layoutInfo.e()
                      val offset = lastItem.offset
                      if (lastItem.a() + offset + spacing - layoutInfo.g() < -consumed) {
                        prefetchState.b?.a()
                      }
                    } else {
                      val firstItem = layoutInfo.f().first() as androidx.compose.foundation.lazy.m_2
                      if (layoutInfo.h() - firstItem.offset < consumed) {
                        prefetchState.b?.a()
                      }
                    }
                  }
                }
                prefetchState.e = consumed
              }
            }
          }
          // A remainder above half a pixel is reported as not consumed and cleared rather than
          // carried over. For example, delta 10f with 3f left returns -7f. A remainder of 0.5f or
          // less stays in state.h.
          if (!(Math.abs(state.h) <= 0.5f)) {
            delta -= state.h
            state.h = 0.0f
          }
        }
        // The sign is restored for the caller. For example, p1 of 5f becomes delta -5f; if
        // everything is applied and nothing large is left, 5f is returned. A gated scroll returns
        // zero.
        return -delta
      }
      4 -> {
        // The grid mirrors the list case, but the pending float lives in state.d, which is
        // distinct from the gating method state.d().
        val state = b as androidx.compose.foundation.lazy.grid.h_2
        val layoutState = state.c
        val delta = -(p1 as Float)
        var consumedDelta = 0.0f
        // This is the same gating as the list case. When it fails, consumedDelta stays 0 and
        // nothing is changed.
        if ((!(delta < 0.0f) || state.d()) && (!(delta > 0.0f) || state.c())) {
          if (!(Math.abs(state.d) <= 0.5f)) {
            q.b_2.c("entered drag with non-zero pending scroll")
          }
          state.d += delta
          if (Math.abs(state.d) > 0.5f) {
            val pending = state.d
            pending.roundToInt()
            ((layoutState as State<*>).value as androidx.compose.foundation.lazy.grid.d_2).c.isEmpty()
            val consumed = pending - state.d
            val layoutInfo = (layoutState as State<*>).value as androidx.compose.foundation.lazy.grid.c_2
            if (state.f) {
              val prefetchState = state.a
              val prefetcher = state.j
              val handles = prefetchState.b
              if (!layoutInfo.f().isEmpty()) {
                val forward: Boolean
                if (consumed < 0.0f) {
                  forward = true
                } else {
                  forward = false
                }
                val lineIndex: Int
                if (forward) {
                  val item = layoutInfo.f().last() as androidx.compose.foundation.lazy.grid.b_2
                  lineIndex = (if (layoutInfo.a() == Orientation.Vertical) item.b() else item.c()) + 1
                } else {
                  val item = layoutInfo.f().first() as androidx.compose.foundation.lazy.grid.b_2
                  lineIndex = (if (layoutInfo.a() == Orientation.Vertical) item.b() else item.c()) - 1
                }
                var itemIndex = -1
                if (forward) {
                  layoutInfo.f().last()
                  itemIndex = 1
                } else {
                  layoutInfo.f().first()
                }
                if (itemIndex >= 0 && itemIndex < layoutInfo.d()) {
                  if (lineIndex != prefetchState.a && lineIndex >= 0) {
                    // On a direction change, every handle collected so far is cancelled before
                    // handles.g() runs.
                    if (prefetchState.c != forward) {
                      val content = handles.a
                      val count = handles.c
                      // Only the first handles.c entries of handles.a are live, so the loop stops
                      // at the count, not at the array's length.
                      for (i in 0 until count) {
                        (content[i] as androidx.compose.foundation.lazy.layout.q0_2.b_2).cancel()
                      }
                    }
                    prefetchState.c = forward
                    prefetchState.a = lineIndex
                    handles.g()
                    val requests = ArrayList<androidx.compose.foundation.lazy.layout.q0_2.b_2>()
                    val gridState = prefetcher.a
                    // Read the measure result without registering a snapshot read.
                    val snapshot = androidx.compose.runtime.snapshots.i_2.a_2.a()
                    val readObserver = if (snapshot != null) snapshot.e() else null
                    val previous = androidx.compose.runtime.snapshots.i_2.a_2.b(snapshot)
                    try {
                      val measureResult =
                        (gridState.c as State<*>).value as androidx.compose.foundation.lazy.grid.d_2?
                      if (measureResult != null) {
                        // One IntRef starting at 1 is shared by every f_2 built in the loop, so
                        // each request sees the same counter.
                        val lineCount = Ref.IntRef()
                        lineCount.element = 1
                        val lines = emptyList<Pair<Any?, Any?>>()
                        val size = lines.size
                        var i = 0
                        while (i < size) {
                          val pair = lines[i]
                          requests.add(
                            gridState.i.a(
                              (pair.first as Number).toInt(),
                              (pair.second as e1.a_2).a,
                              false,
                              androidx.compose.foundation.lazy.grid.f_2(null, lineCount, lines, lineIndex, measureResult),
                            ),
                          )
                          i++
                        }
                      }
                    } finally {
                      // This runs in finally, so the previous snapshot and read observer are
                      // restored even if reading the measure result throws.
                      androidx.compose.runtime.snapshots.i_2.a_2.d(snapshot, previous, readObserver)
                    }
                    // The new requests are handed to handles.d with handles.c as the first
                    // argument, after g() has run and any old handles have been cancelled.
                    handles.d(handles.c, requests)
                  }
                  if (forward) {
                    val item = layoutInfo.f().last() as androidx.compose.foundation.lazy.grid.b_2
                    val mainAxisSize = 0
                    val spacing = layoutInfo.e()
                    val itemOffset =
                      (if (layoutInfo.a() == Orientation.Vertical) 0xffffffffL and item.a() else item.a() shr 32).toInt()
                    // With mainAxisSize 0 this compares itemOffset + spacing - g() with -consumed.
                    // For example, offset 950, spacing 10 and g() 1000 give -40, which is below
                    // -consumed for any negative (forward) consumed, so a() runs on every live
                    // handle.
                    if (itemOffset + mainAxisSize + spacing - layoutInfo.g() < -consumed) {
                      val content = handles.a
                      val count = handles.c
                      for (i in 0 until count) {
                        (content[i] as androidx.compose.foundation.lazy.layout.q0_2.b_2).a()
                      }
                    }
                  } else {
                    val item = layoutInfo.f().first() as androidx.compose.foundation.lazy.grid.b_2
                    val itemOffset =
                      (if (layoutInfo.a() == Orientation.Vertical) 0xffffffffL and item.a() else item.a() shr 32).toInt()
                    // This is the backward mirror: a() runs on every live handle when the gap
                    // between h() and the first item's offset is smaller than the positive
                    // consumed amount.
                    if (layoutInfo.h() - itemOffset < consumed) {
                      val content = handles.a
                      val count = handles.c
                      for (i in 0 until count) {
                        (content[i] as androidx.compose.foundation.lazy.layout.q0_2.b_2).a()
                      }
                    }
                  }
                }
              }
            }
          }
          // This keeps the same half-pixel rule as the list case: a larger remainder is subtracted
          // from the reported delta and cleared.
          if (Math.abs(state.d) <= 0.5f) {
            // For example, delta 4f with 0.3f left pending counts as fully consumed, and the 0.3f
            // carries into the next call.
            consumedDelta = delta
          } else {
            consumedDelta = delta - state.d
            state.d = 0.0f
          }
        }
        // The sign is flipped back as in the list case, so a gated call returns zero.
        return -consumedDelta
      }
      5 -> {
        val registry = b as androidx.compose.runtime.saveable.SaveableStateRegistry?
        return if (registry != null) registry.canBeSaved(p1 as Any) else true
      }
      6 -> {
        // A new o0_2 with tag 2 wrapping b is built on every call, and p1 is ignored.
        return androidx.compose.foundation.text.o0_2(
          2,
          b as androidx.compose.foundation.text.contextmenu.provider.b_2,
        )
      }
      7 -> {
        (b as androidx.compose.runtime.x_2).b(p1)
        return Unit
      }
      8 -> {
        val recomposer = b as Recomposer
        val cause = p1 as Throwable?
        val cancellation = CancellationException("Recomposer effect job completed")
        cancellation.initCause(cause)
        var continuation: kotlinx.coroutines.h_2<Unit>? = null
        // The state change happens under recomposer.c. The continuation is only captured here and
        // resumed after the lock is released.
        synchronized(recomposer.c) {
          val runnerJob = recomposer.d
          if (runnerJob != null) {
            // ShuttingDown is set only when a runner job exists. Without one, e keeps the
            // cancellation and the state jumps straight to ShutDown.
            recomposer.v.value = Recomposer.State.ShuttingDown
            // When s is false, the runner job is cancelled directly. Otherwise the stored
            // continuation r is taken and then cleared, so it is resumed at most once.
            if (!recomposer.s) {
              runnerJob.a(cancellation)
              continuation = null
            } else {
              continuation = recomposer.r
            }
            recomposer.r = null
            // The runner job's O receives a w_2 built from the recomposer, tag 7 and the original
            // cause, so the cause reaches that handler even when the job was cancelled above.
            runnerJob.O(w_2(recomposer, 7, cause))
          } else {
            recomposer.e = cancellation
            recomposer.v.value = Recomposer.State.ShutDown
          }
        }
        // Resuming after the synchronized block means that the code run by resumeWith does not
        // execute while recomposer.c is held.
        continuation?.resumeWith(Result.success(Unit))
        return Unit
      }
      9 -> {
        val manager = b as i2_2
        // This throws NullPointerException when f is null.
        val channel = manager.f!!
        if (manager.f != channel) {
          androidx.compose.runtime.r1_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
        }
        // Invariant: at most one of c and e is non-null. The first object goes in c, and a second
        // moves both into a new set, clearing c.
        val watchSet = manager.e
        val soleWatched = manager.c
        if (watchSet == null) {
          if (soleWatched == null) {
            manager.c = p1
          } else {
            // For example, a first call with X stores X in c. A second call with Y builds the set
            // {X, Y} and clears c, and a third call with Z adds Z to that set.
            val newSet: androidx.collection.g0_2<Any?> = androidx.collection.n0_2.a()
            newSet.d(soleWatched)
            newSet.d(p1)
            manager.e = newSet
            manager.c = null
          }
        } else {
          if (soleWatched != null) {
            androidx.compose.runtime.r1_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null")
          }
          watchSet.d(p1)
        }
        return Unit
      }
      10 -> {
        (b as DiskLruCache).k = true
        return Unit
      }
      11 -> {
        (b as androidx.compose.runtime.h1).q(p1 as Int)
        return Unit
      }
      12 -> {
        val activity = b as AnswerBookActivity
        val opened = p1 as Boolean?
        if (opened == true) {
          // animating is raised and prepareAnswer() runs before any animator is built or started.
          activity.viewModel.animating = true
          activity.prepareAnswer()
          // Both SCALE_X and SCALE_Y start from the current scaleX value.
          val scaleX = (activity.binding as AnswerBookBinding).pulseView.scaleX
          val set = AnimatorSet()
          val fadeOutImage: AppCompatImageView = (activity.binding as AnswerBookBinding).fadeOutImage
          val property: Property<View, Float> = View.ALPHA
          val animator = ObjectAnimator.ofFloat(fadeOutImage, property, 1.0f, 0.0f)
          animator.setDuration(1000L)
          val animator2 = ObjectAnimator.ofFloat((activity.binding as AnswerBookBinding).fadeOutView, property, 1.0f, 0.0f)
          animator2.setDuration(1000L)
          val animator4 = ObjectAnimator.ofFloat((activity.binding as AnswerBookBinding).fadeInView, property, 0.0f, 1.0f)
          // The fade-in starts when the 1000 ms fade-outs end. The whole set lasts 3000 ms, the
          // length of the pulse animators.
          animator4.setStartDelay(1000L)
          animator4.setDuration(1000L)
          val animator6 = ObjectAnimator.ofFloat(
            (activity.binding as AnswerBookBinding).pulseView,
            View.SCALE_X,
            scaleX, 1.05f, 0.95f, 1.4f,
          )
          animator6.setDuration(3000L)
          val animator8 = ObjectAnimator.ofFloat(
            (activity.binding as AnswerBookBinding).pulseView,
            View.SCALE_Y,
            scaleX, 1.05f, 0.95f, 1.4f,
          )
          animator8.setDuration(3000L)
          set.playTogether(animator, animator2, animator4, animator6, animator8)
          // The listener is attached before start(), so it observes the whole run of the set.
          set.addListener(androidx.core.view.p0_2(2, activity))
          // The set is kept on the activity before it starts.
          activity.animatorSet = set
          set.start()
        }
        return Unit
      }
      13 -> {
        val activity = b as CommemorateListActivity
        val resultCode = p1 as Int
        // Only result codes 1 and 2 mark the data as changed; other codes leave the flag as it
        // was.
        if (resultCode == 1 || resultCode == 2) {
          activity.dataChanged = true
        }
        return Unit
      }
      14 -> {
        val activity = b as DiaryRecordActivity
        // requireLogin receives the activity, true and a c_2 built from the activity with tag 4;
        // p1 is ignored.
        ServiceLoginManage.requireLogin(activity, true, androidx.compose.animation.core.c_2(activity, 4, null))
        return Unit
      }
      15 -> {
        val dialog = b as BaseCoreDialog
        val bundle = Bundle()
        // Branches 15 and 18 are identical and return true under "extra_data", while branch 19
        // returns false under the same key.
        bundle.putBoolean("extra_data", true)
        dialog.dismissWithResult(bundle)
        return Unit
      }
      16 -> {
        val dialog = b as MeditateModePickerDialog
        val bundle = Bundle()
        // Reading viewModelLazy.value forces the lazy, and the picked mode is stored as a
        // Serializable under "extra_picked_data".
        bundle.putSerializable("extra_picked_data", (dialog.viewModelLazy.value as MeditateModeVm).pickedMode)
        dialog.dismissWithResult(bundle)
        return Unit
      }
      17 -> {
        (b as NicknameEditDialog).dismissAllowingStateLoss()
        return Unit
      }
      18 -> {
        val dialog = b as BaseCoreDialog
        val bundle = Bundle()
        bundle.putBoolean("extra_data", true)
        dialog.dismissWithResult(bundle)
        return Unit
      }
      19 -> {
        val dialog = b as BaseCoreDialog
        val bundle = Bundle()
        bundle.putBoolean("extra_data", false)
        dialog.dismissWithResult(bundle)
        return Unit
      }
      21 -> {
        val fragment = b as CalendarFragment
        // A null intent yields a null action, which matches no case, so nothing is reloaded.
        val action = (p1 as Intent?)?.action
        when (action) {
          "br_key_picked_single_record", "br_key_diary_change", "br_key_event_change" -> {
            // Any of these three broadcast actions triggers a reload, and every other action is
            // ignored.
            fragment.reloadData()
          }
        }
        return Unit
      }
      22 -> {
        val fragment = b as CommemorateFragment
        val action = (p1 as Intent?)?.action
        if (action == "br_key_event_change") {
          // needRefresh is only ever set to true here, and other actions leave it unchanged.
          fragment.needRefresh = true
        }
        return Unit
      }
      23 -> {
        val fragment = b as MineFragment
        // refresh() runs before the current state is read. The new state keeps the current
        // userInfo and only updates the login flag.
        val vm = fragment.viewModelLazy.value as MineVm
        vm.refresh()
        val uiState = vm.uiState
        val current = uiState.value as MineUiState
        val isLogin = ServiceLoginManage.isLogin()
        val userInfo: TalvavanUserInFo = current.userInfo
        uiState.j(null, MineUiState(userInfo, isLogin))
        return Unit
      }
      24 -> {
        val fragment = b as ServiceWebFragment
        val action = (p1 as Intent?)?.action
        when (action) {
          "br_key_pray_status_change", "br_key_picked_single_record", "br_key_vip_status_change" -> {
            val webView: WebView? = fragment.webView
            // A fragment whose webView is null is skipped without error.
            webView?.reload()
          }
        }
        return Unit
      }
      26 -> {
        // The reference check stops a collection that contains itself from recursing while
        // printing. A null p1 prints as "null" through Kotlin's Any?.toString().
        return if (p1 === b) "(this Collection)" else p1.toString()
      }
      27 -> {
        val fragment = b as Fragment
        val success = p1 as Boolean
        // The activity is finished only on failure and only while the fragment is attached to one.
        if (!success && fragment.activity != null) {
          fragment.activity?.finish()
        }
        return Unit
      }
      28 -> {
        val serializer = b as vd.f_2<*>
        val builder = p1 as xd.a_2
        // The elements are added in order, "type" first and then "value", and that order fixes
        // their indices.
        xd.a_2.a(builder, "type", zd.w1_2.b)
        xd.a_2.a(
          builder,
          "value",
          xd.h_2.b(
            "kotlinx.serialization.Sealed<" + serializer.a.c() + ">",
            xd.i_2.a_2.a,
            arrayOf<xd.e_2>(),
            vd.e_2(0, serializer),
          ),
        )
        val annotations = serializer.b
        // The serializer's annotations replace any set on the builder.
        builder.b = annotations
        return Unit
      }
      else -> {
        // Any a not listed above lands here, so b must be a CalendarCountdownBinder or the cast
        // throws.
        val binder = b as CalendarCountdownBinder
        val item = p1 as CommemorateDetailBinder.Item
        // The item is forwarded unchanged to the binder's itemCallback, and a p1 of any other type
        // fails the cast first.
        binder.itemCallback.invoke(item)
        return Unit
      }
    }
  }
}
