/*
 * Renders a buddy list page in Compose. The screen collects the buddy groups and load state from
 * BuddiesVm, reloads on every resume and whenever a navigation result arrives, and hands the
 * groups to buddiesList. buddiesList lays out each group as a sticky letter header followed by its
 * rows, tracks which group sits at the top of the viewport, and drives a letter bar whose touches
 * scroll to that group's header. Each row shows an avatar or initial, the name, a relation tag, a
 * gender icon, the birthday and a star sign derived from a yyyyMMdd birthday string. Taps on a
 * row, on its dots icon and on the add button travel up as callbacks to the screen, which returns
 * the buddy, stores it, or opens the edit page.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import coil.compose.AsyncImage
import com.talvavan.pay.rememberSingleClick
import com.velviria.app.compose.data.EntryResult
import com.sj.heartlandx.R
import com.sj.heartlandx.service.bean.BuddiesProfile
import com.sj.heartlandx.service.bean.BuddyDataWrapper
import com.sj.heartlandx.ui.vm.BuddiesVm
import com.sj.heartlandx.service.manage.ServiceRecordManager
import android.app.Activity
import android.os.Bundle
import androidx.compose.ui.text.t_2
import app.events.NavigationEvents
import app.home.BuddiesGroup
import app.ui.status.showStateContent
import dimens.ssp
import kotlinx.coroutines.launch
import theme.LocalAppColors
import theme.LocalAppShapes

/**
 * Buddy list page. In compatible (pick) mode, picking a buddy returns it to the previous page.
 * Otherwise the picked buddy becomes the current one.
 */
@Composable
fun buddiesPageScreen(
    backStackEntry: NavBackStackEntry,
    compatible: Boolean,
    compatibleBuddyId: String?,
    buddiesVm: BuddiesVm = viewModel()
) {

    val view = LocalView.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val buddies by buddiesVm.buddyListFlow.collectAsStateWithLifecycle()
    val queryResult by buddiesVm.state.collectAsStateWithLifecycle()
    // Results that another page writes under "nav_entry_extra_result" in this entry's
    // SavedStateHandle arrive through this StateFlow. Its initial value is null when nothing has
    // been written yet.
    val entryResult = backStackEntry.savedStateHandle
        .getStateFlow<EntryResult?>("nav_entry_extra_result", null)
        .collectAsStateWithLifecycle()

    // Keyed on the result value, so the effect restarts each time a new result object is stored.
    // The State itself is passed on, not the value, together with the view model and the entry.
    LaunchedEffect(entryResult.value) { // 处理entry中目标页面返回的结果
        handleBuddyEditResult(entryResult, buddiesVm, backStackEntry)
    }

    // Keyed on the view model instance, so the initial load runs once per instance and not on
    // every recomposition.
    LaunchedEffect(buddiesVm) { // 首次设置数据
        buddiesVm.loadData()
    }

    LaunchedEffect(Unit) { // 监听页面声明周期
        // repeatOnLifecycle runs the block each time the lifecycle reaches RESUMED and cancels it
        // when the lifecycle drops below that state. This is how the list refreshes after
        // returning from another page, such as the edit page.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            buddiesVm.loadData()
        }
    }

    Scaffold(
        topBar = {
            PageTitleBar("档案管理")
        }
    ) { insets ->
        val context = view.context
        // The lambda passed here reloads from the view model. The last flag is computed from the
        // grouped data, not from queryResult.
        showStateContent(Modifier.padding(insets).fillMaxSize(), queryResult, { buddiesVm.loadData() }, buddies.groups.isEmpty()) {
            buddiesList(
                buddiesGroup = buddies.groups,
                action = {
                    if (compatible) {
                        // The tapped buddy goes back to the caller as extra_data of the page's
                        // result, with RESULT_OK.
                        NavigationEvents.postNavigate(backStackEntry.id, Activity.RESULT_OK, Bundle().apply {
                            // The parcelable stored under "extra_data" is the buddy's underlying
                            // data, not the BuddyDataWrapper.
                            putParcelable("extra_data", it.data)
                        })
                    } else {
                        // Outside the pick mode the tapped buddy becomes the current one.
                        ServiceRecordManager.savePickedSingle(it.data)
                    }
                },
                more = { t_2(16).invoke(it.data) },
                add = { NavigationEvents.postRoute(AppPage.BuddyEditPage(hasSelf = buddiesVm.buddies.any { b -> b.isSelf() })) }
            )
        }
    }

}

/**
 * stickyHeader is experimental in this foundation API, so the opt-in is required.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun buddiesList(
    modifier: Modifier = Modifier,
    buddiesGroup: List<BuddiesGroup>,
    action: (BuddyDataWrapper) -> Unit,
    more: (BuddyDataWrapper) -> Unit,
    add: () -> Unit,
) {

    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Both sets are rebuilt only when a new group list arrives. toSet on a list keeps
    // first-occurrence order, so letters follows the group order. Because letters comes straight
    // from activeLetters, every letter handed to the bar from here counts as active.
    val activeLetters = remember(buddiesGroup) { buddiesGroup.map { it.letter }.toSet() }
    val letters = remember(activeLetters) { activeLetters.toList() }

    // Maps each letter to the LazyColumn index of its sticky header. Each group takes one header
    // slot plus one slot per buddy. For example, groups A(1), C(4) and D(2) give A→0, C→2 and D→7.
    // If two groups share a letter, toMap keeps the later offset.
    val map = remember(buddiesGroup) {
        var i = 0
        // 索引偏移，字母开头 + 对应数量，比如 A: 0, B: 3,
        buddiesGroup.map { group ->
            val offset = group.letter to i
            i += group.list.size + 1
            offset
        }.toMap()
    }

    // 当前可见分组的首字母
    val currentLetter = remember(buddiesGroup) {
        // derivedStateOf reads firstVisibleItemIndex, so only changes to that index recompute the
        // letter, not every scroll pixel. The walk uses the same header-plus-rows counting as the
        // offset map. With groups of sizes 2 and 3 and first visible index 4, the running end is 3
        // after the first group (4 < 3 fails) and 7 after the second (4 < 7 holds), so the second
        // group's letter is chosen. An index past every group yields null.
        derivedStateOf {
            val first = listState.firstVisibleItemIndex
            var i = 0
            buddiesGroup.firstOrNull { group ->
                i += group.list.size + 1
                first < i
            }?.letter
        }
    }

    // The children are drawn in declaration order, so the letter bar and the add button lie above
    // the list.
    Box(modifier.fillMaxSize()) {

        // 列表
        LazyColumn(
            state = listState,
            reverseLayout = false,
            contentPadding = PaddingValues(bottom = 75.dp),
            modifier = Modifier.fillMaxSize()
        ) {

            buddiesGroup.forEach { group ->

                val letter = group.letter

                // One sticky header per group keeps the group's letter pinned at the top while its
                // rows scroll beneath it. The item layout must stay header-then-rows for the
                // offset map and currentLetter to line up.
                stickyHeader {

                    sectionHeader(
                        Modifier
                            .fillMaxWidth(),
                        letter
                    )

                }

                items(group.list) { buddy ->
                    buddyItem(
                        Modifier.fillMaxWidth(),
                        buddy,
                        action = action,
                        more = more
                    )
                }

            }

        }

        // The bar is shown only when there is at least one group. The highlighted letter comes
        // from the scroll position, while touches on the bar drive the scroll.
        if (buddiesGroup.isNotEmpty()) {
            letterIndexBar(
                letters,
                activeLetters,
                currentLetter.value, onLetterSelected = { l ->
                    scope.launch {
                        // Each touch event launches its own scroll. A later animateScrollToItem
                        // takes over from one still running.
                        val index = map[l]
                        // The bounds check skips the scroll when the offset map points past the
                        // items the list currently holds, for example while a new group list is
                        // still being laid out.
                        if (index != null && index in 0 until listState.layoutInfo.totalItemsCount) {
                            listState.animateScrollToItem(index)
                        }
                    }
                },
                Arrangement.spacedBy(8.dp),
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(top = 16.dp, bottom = 75.dp)
                    .width(21.dp)
                    .wrapContentHeight()
                    .padding(vertical = 8.dp)
            )
        }

        // 添加按钮
        addArchiveButton(
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            add
        )

    }

}

/**
 * Drawn as a sticky header, 25dp tall, with an opaque background so rows scrolling underneath do
 * not show through the letter.
 */
@Composable
fun sectionHeader(modifier: Modifier, letter: String) {

    val colors = LocalAppColors.current

    Box(
        modifier
            .height(25.dp)
            .background(colors.sectionBackground, RectangleShape)
            .padding(start = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {

        Text(
            text = letter,
            color = colors.textSecondary,
            fontSize = 13.ssp,
            fontWeight = FontWeight.Normal
        )

    }

}

@Composable
fun buddyItem(
    modifier: Modifier,
    buddy: BuddyDataWrapper,
    action: (BuddyDataWrapper) -> Unit,
    more: (BuddyDataWrapper) -> Unit
) {

    val colors = LocalAppColors.current

    // clickable comes before the padding, so the whole 76dp row, padding included, is the tap
    // target. The 37dp end padding leaves room for the dots icon and the letter bar on the right.
    Row(
        modifier
            .fillMaxWidth()
            .background(colors.surface, RectangleShape)
            .height(76.dp)
            .clickable(onClick = rememberSingleClick { action(buddy) })
            .padding(start = 16.dp, end = 37.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The initial is the first character of the name, or an empty string when the name is
        // null. A self buddy shows the avatar image, and any other buddy shows the initial on the
        // colour from getAvatarBg, which receives the primary colour as its argument.
        buddyAvatar(
            buddy.data.getName()?.take(1) ?: "",
            buddy.data.isSelf(),
            buddy.data.defaultAvatarRes,
            buddy.data.getAvatar(),
            buddy.data.getAvatarBg(colors.primary),
        )

        Spacer(Modifier.width(10.dp))

        Column(modifier = Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.Center) {

            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

                // With weight(1f, fill = false), a long name shrinks and ellipsizes instead of
                // pushing the tag out of the row. A short name does not stretch, so the tag sits
                // right after it.
                Text(
                    text = buddy.data.getName() ?: "",
                    modifier = Modifier.weight(1f, fill = false),
                    color = colors.textPrimary,
                    fontSize = 16.ssp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.5.ssp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(Modifier.width(4.dp))

                // The tag appears only when both attributes and profile are non-null. Its self
                // styling follows id == "0", not isSelf().
                buddy.data.attributes?.profile?.let {
                    profileRelationTag(
                        relation = it,
                        selfProfile = buddy.data.id == "0"
                    )
                }

            }

            Spacer(Modifier.height(2.dp))

            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {

                // Any buddy for whom isFemale() is false gets the male icon.
                Image(
                    painterResource(if (buddy.data.isFemale()) R.drawable.app_buddies_female_icon else R.drawable.app_buddies_male_icon),
                    "female",
                    modifier = Modifier.size(15.dp),
                    contentScale = ContentScale.None
                )

                Spacer(Modifier.width(4.dp))

                // An empty string is shown when formatBirthday returns null.
                Text(
                    text = buddy.formatBirthday() ?: "",
                    color = colors.textSecondary,
                    fontSize = 13.ssp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(Modifier.width(4.dp))

                Box(
                    Modifier
                        .size(3.dp)
                        .clip(CircleShape)
                        .background(colors.dotColor, RectangleShape)
                )

                Spacer(Modifier.width(4.dp))

                // 生日格式为 yyyyMMdd，解析失败时不显示星座
                var constellation = ""
                // getBirthday returns the raw string, which is parsed separately from the
                // formatted text shown above.
                val birthday = buddy.data.getBirthday()
                if (birthday != null) {
                    try {
                        // Strings shorter than 8 characters skip parsing and leave the sign empty.
                        // Non-digit month or day text makes toInt throw, and the catch below
                        // leaves the sign empty.
                        if (birthday.length >= 8) {
                            // Characters 4–5 are the month and 6–7 the day. For "19900415" that
                            // gives month 4 and day 15, which meets month == 4 && day <= 19 and
                            // selects the first branch.
                            val month = birthday.substring(4, 6).toInt()
                            val day = birthday.substring(6, 8).toInt()
                            // The branches are tried in order, and each covers the tail of one
                            // month and the head of the next. Any date that matches none of them
                            // falls to the else branch.
                            constellation = when {
                                // 白羊座 (03-21 至 04-19)
                                month == 3 && day >= 21 || month == 4 && day <= 19 -> "白羊座"

                                // 金牛座 (04-20 至 05-20)
                                month == 4 && day >= 20 || month == 5 && day <= 20 -> "金牛座"

                                // 双子座 (05-21 至 06-21)
                                month == 5 && day >= 21 || month == 6 && day <= 21 -> "双子座"

                                // 巨蟹座 (06-22 至 07-22)
                                month == 6 && day >= 22 || month == 7 && day <= 22 -> "巨蟹座"

                                // 狮子座 (07-23 至 08-22)
                                month == 7 && day >= 23 || month == 8 && day <= 22 -> "狮子座"

                                // 处女座 (08-23 至 09-22)
                                month == 8 && day >= 23 || month == 9 && day <= 22 -> "处女座"

                                // 天秤座 (09-23 至 10-23)
                                month == 9 && day >= 23 || month == 10 && day <= 23 -> "天秤座"

                                // 天蝎座 (10-24 至 11-22)
                                month == 10 && day >= 24 || month == 11 && day <= 22 -> "天蝎座"

                                // 射手座 (11-23 至 12-21)
                                month == 11 && day >= 23 || month == 12 && day <= 21 -> "射手座"

                                // 摩羯座 (12-22 至 01-19)
                                month == 12 && day >= 22 || month == 1 && day <= 19 -> "摩羯座"

                                // 水瓶座 (01-20 至 02-18)
                                month == 1 && day >= 20 || month == 2 && day <= 18 -> "水瓶座"

                                // 双鱼座 (02-19 至 03-20)
                                else -> "双鱼座"
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                Text(
                    text = constellation,
                    color = colors.textSecondary,
                    fontSize = 13.ssp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

            }

        }

        Spacer(Modifier.width(8.dp))

        // The dots icon has its own click handler, separate from the row's. Because indication is
        // null, tapping it shows no ripple.
        Image(
            painterResource(R.drawable.app_buddies_dots_icon), "more",
            Modifier
                .width(19.dp)
                .wrapContentHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = rememberSingleClick { more(buddy) }
                ),
            contentScale = ContentScale.Fit
        )

    }

}

@Composable
fun profileRelationTag(
    modifier: Modifier = Modifier,
    relation: BuddiesProfile,
    selfProfile: Boolean,
) {

    val colors = LocalAppColors.current

    // The tag takes at least 36×16dp and grows with its text. It is clipped to the app's tag shape
    // before the background is drawn, so the fill follows that shape.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .sizeIn(minWidth = 36.dp, minHeight = 16.dp)
            .clip(LocalAppShapes.current.tagShape)
            .background(
                color = if (selfProfile) {
                    colors.primary
                } else {
                    colors.tagBackground
                },
                shape = RectangleShape
            )
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {

        // A null relation shows as an empty tag that still keeps its minimum size.
        Text(
            text = relation.relation ?: "",
            fontSize = 12.ssp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
            textAlign = TextAlign.Center,
            color = if (selfProfile) {
                colors.onPrimary
            } else {
                colors.tagText
            },
            lineHeight = 17.ssp
        )

    }

}

@Composable
fun buddyAvatar(
    name: String,
    showImage: Boolean,
    defaultRes: Int,
    avatarUrl: String?,
    bg: Color
) {

    // The size and circular clip are applied before the background, so the fill and the image are
    // both confined to the 52dp circle.
    val clipped = Modifier.size(52.dp).clip(CircleShape)
    // The fill is added only for the initial. An image fills the circle itself, and an image that
    // loads with transparency shows no colour behind it.
    val modifier = if (!showImage) clipped.background(bg, RectangleShape) else clipped

    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        if (showImage) {

            // defaultRes is shown while the request loads and again if it fails.
            AsyncImage(
                model = avatarUrl ?: "",
                contentDescription = "头像",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(defaultRes),
                error = painterResource(id = defaultRes),
                contentScale = ContentScale.Crop,
            )

        } else {

            Text(
                name,
                color = Color.White,
                fontSize = 22.ssp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

        }

    }

}

@Composable
fun addArchiveButton(
    modifier: Modifier,
    add: () -> Unit
) {

    val colors = LocalAppColors.current

    // The clip precedes the background and the clickable, so both the fill and the press ripple
    // follow the button shape.
    Row(
        modifier
            .height(50.dp)
            .clip(LocalAppShapes.current.buttonShape)
            .background(colors.primary, RectangleShape)
            .clickable(onClick = rememberSingleClick(add)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painterResource(R.drawable.app_buddies_add_icon),
            "add",
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )

        Spacer(Modifier.width(4.dp))

        Text(
            "新增档案",
            color = Color.White,
            fontSize = 16.ssp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )

    }

}

/**
 * 首字母索引条
 */
@Composable
fun letterIndexBar(
    letters: List<String>,
    activeLetters: Set<String>,
    selectedLetter: String?,
    onLetterSelected: (String) -> Unit,
    verticalArrangement: Arrangement.Vertical,
    modifier: Modifier,
) {

    val colors = LocalAppColors.current
    val popupLetter = remember { mutableStateOf<String?>(null) }
    // Holds the bar's measured height in pixels. It is 0 until the first layout pass, and touches
    // are ignored until then.
    val barHeight = remember { mutableStateOf(0) }
    // The touch handler below outlives recompositions; it reads the latest callback through this.
    val onSelected by rememberUpdatedState(onLetterSelected)

    // The caller's modifier ends with vertical padding. Because onGloballyPositioned and
    // pointerInput both come after it, the measured height and the touch y-coordinates refer to
    // the same inner area.
    Box(modifier.onGloballyPositioned {
        barHeight.value = it.size.height
    }.pointerInput(letters, activeLetters) {
        awaitPointerEventScope {

            while (true) {

                val event = awaitPointerEvent()

                when (event.type) {

                    // 按压/拖动
                    PointerEventType.Move, PointerEventType.Press -> {

                        // This runs for both a press and each drag move, so sliding a finger along
                        // the bar keeps selecting letters.
                        if (barHeight.value > 0 && letters.isNotEmpty()) {

                            val pos = event.changes.first().position

                            // The y position is scaled linearly onto letter slots. With a bar
                            // 400px high, 5 letters and y = 250, 250 / 400 × 5 = 3.125 truncates
                            // to 3, the fourth letter. Drags above or below the bar give
                            // out-of-range values that are clamped to the first or last letter.
                            val index = (pos.y / barHeight.value * letters.size).toInt().coerceIn(0, letters.lastIndex)

                            val letter = letters[index]

                            // Letters outside activeLetters neither open the popup nor trigger a
                            // scroll.
                            if (letter in activeLetters) {
                                popupLetter.value = letter
                                onSelected(letter)
                            }

                        }

                    }

                    // 抬起手指
                    PointerEventType.Release -> {
                        // Lifting the finger hides the popup but leaves the list where it last
                        // scrolled.
                        popupLetter.value = null
                    }

                }

            }
        }
    }) {

        Column(
            Modifier.fillMaxWidth().wrapContentHeight(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            letters.forEach { letter ->

                val active = letter in activeLetters
                val isSelected = letter == selectedLetter
                // Inactive letters are dimmed whether or not they match the selected letter. A
                // selected letter gets onPrimary so it reads against the primary circle drawn
                // behind it.
                val color = if (!active) {
                    colors.disabledText
                } else if (isSelected) {
                    colors.onPrimary
                } else {
                    colors.textSecondary
                }
                val fontWeight = if (isSelected && active) FontWeight.Bold else FontWeight.Normal

                Box(
                    modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
                ) {

                    if (isSelected) {
                        // The circle is at most 20dp wide and square, centred behind the letter,
                        // and appears only for the letter matching selectedLetter.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .widthIn(max = 20.dp)
                                .aspectRatio(1f)
                                .clip(CircleShape)
                                .background(colors.primary, RectangleShape),
                        )
                    }

                    Text(
                        text = letter,
                        color = color,
                        fontSize = 11.ssp,
                        fontWeight = fontWeight,
                        textAlign = TextAlign.Center,
                        lineHeight = 11.ssp
                    )

                }

            }

        }

        val popupLetter1 = popupLetter.value
        if (popupLetter1 != null) {

            // The popup is centred on the bar and shifted 48dp to its left, so the enlarged letter
            // appears beside the finger instead of under it.
            Box(
                Modifier
                    .offset(x = (-48).dp)
                    .size(40.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colors.primary, RectangleShape)
                    .align(Alignment.Center),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    popupLetter1,
                    color = colors.onPrimary,
                    fontSize = 22.ssp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

        }

    }

}
