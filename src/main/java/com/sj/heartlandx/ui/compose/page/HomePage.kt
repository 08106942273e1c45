/*
 * Builds the home tab screen in Compose from a page state and a refresh state exposed by HomeVm.
 * HomePageScreen collects both flows, gives the refresh state and an emptiness check to
 * PullRefreshS, and renders ResultContent with the page state. ResultContent layers a fixed
 * background image under a scrolling column: header, score card, banner cards, then two titled
 * two-column tile grids. Child composables take only plain callbacks, and HomePageScreen binds
 * them to the view model and the current view. Banners and tiles share AsyncImageCard, which
 * starts at a fixed aspect ratio, switches to the loaded image's own ratio, and shows a grey box
 * if loading fails.
 */
package com.sj.heartlandx.ui.compose.page

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.sj.heartlandx.R
import com.sj.heartlandx.service.manage.NavigationHelper
import com.sj.heartlandx.ui.vm.HomeVm
import dimens.fontSp
import app.home.HomeBannerItem
import app.home.HomeFeatureItem
import app.home.HomePageState
import app.home.HomeScoreItem
import refresh.PullRefreshS
import theme.LocalAppColors

/**
 * ResultContent composes this first inside its Box, so the 254dp image lies behind the scrolling
 * column and stays still while the column scrolls; Fit keeps the whole picture visible across the
 * full width.
 */
@Composable
fun HomeTabBackground() {
    Image(
        painterResource(R.drawable.app_home_tab_bg),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().height(254.dp),
        contentScale = ContentScale.Fit
    )
}

@Composable
fun ConstellationHeader(
    state: HomePageState,
    onClick: () -> Unit
) {
    // The source is remembered so it survives recomposition, and indication = null means taps
    // anywhere on the row get no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        Modifier.fillMaxWidth().clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar URL is passed as UserAvatar's first argument; when it is blank, the gender
        // flag picks a bundled image instead.
        UserAvatar(state.avatarUrl, state.isFemale)
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives this column whatever width the avatar and spacer leave, so the one-line
        // ellipsis on the name and profile applies within that remaining space.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    state.userName,
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.fontSp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(10.dp))
                // The pill has no click handler of its own, so a tap on it reaches the outer row's
                // onClick; its label and its icon's content description use the same string
                // resource.
                Row(
                    Modifier.clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .padding(start = 8.dp, end = 8.dp)
                        .height(19.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(R.drawable.app_home_title_change),
                        stringResource(R.string.app_constellation_switch),
                        Modifier.size(8.dp),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        stringResource(R.string.app_constellation_switch),
                        fontSize = 11.fontSp,
                        lineHeight = 12.fontSp,
                        color = Color(0xFFC36F84)
                    )
                }
            }
            Spacer(Modifier.height(2.dp))
            Text(
                state.starProfile,
                fontSize = 14.fontSp,
                lineHeight = 23.fontSp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = Color(0xFFC36F84)
            )
        }
    }
}

/**
 * 分数组件
 */
@Composable
fun ScoreSection(
    state: HomePageState,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Modifiers apply in order: clip and background cover the whole card, but clickable comes
    // after padding(12.dp), so only the area inside that inset receives taps.
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color.White)
            .padding(12.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("综合分数",
                color = LocalAppColors.current.textPrimary,
                fontSize = 15.fontSp,
                fontWeight = FontWeight.Bold,
                lineHeight = 15.fontSp
            )
            Image(painterResource(R.drawable.app_home_title_score), "score", modifier = Modifier.size(16.dp), contentScale = ContentScale.FillBounds)
            // The weighted spacer takes up the free width, pushing the date to the right edge of
            // the title row.
            Spacer(Modifier.weight(1f))
            Text(state.scoreDate,
                color = Color(0xFF231816),
                fontSize = 15.fontSp,
                fontWeight = FontWeight.Bold,
                lineHeight = 15.fontSp
            )
        }
        Spacer(Modifier.height(12.dp))
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(15.dp))
            ScoreBadge(state.totalScore)
            Spacer(Modifier.width(30.dp))
            // The column takes the width left beside the badge and draws one bar per score item,
            // 12dp apart; an empty list leaves the column blank next to the badge.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                state.scoreItems.forEach { item -> ProgressBarRow(item) }
            }
            Spacer(Modifier.width(15.dp))
        }
        Spacer(Modifier.height(12.dp))
        Text(
            state.tips,
            fontSize = 12.fontSp,
            lineHeight = 16.fontSp,
            color = Color(0xFFB68099),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Shows one labelled bar: the grey track fills the width left between the title and the number,
 * and the coloured fill covers a share of that track taken from the score.
 */
@Composable
fun ProgressBarRow(
    item: HomeScoreItem
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(item.title,
            color = Color(0xFF231816),
            fontSize = 15.fontSp,
            lineHeight = 21.fontSp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.width(16.dp))
        Box(
            Modifier.weight(1f).height(9.dp).clip(
                RoundedCornerShape(
                    6.dp
                )
            ).background(Color(0xFFF0F0F0))
        ) {
            // The fill fraction is the score clamped to 0..100 and divided by 100: 73 gives 0.73
            // of the track, 120 gives the full track, and -5 gives zero width.
            Box(Modifier.fillMaxWidth(item.score.coerceIn(0, 100) / 100f).height(10.dp).clip(
                RoundedCornerShape(6.dp)
            )
                .background(item.color)
            )
        }
        Spacer(Modifier.width(16.dp))
        // The number prints the raw score, so an out-of-range value such as 120 appears as is even
        // though its bar stops at full.
        Text("${item.score}",
            fontSize = 15.fontSp,
            lineHeight = 21.fontSp,
            fontWeight = FontWeight.Bold,
            color = item.color
        )
    }
}

/**
 * 分数标签
 */
@Composable
fun ScoreBadge(score: Int) {
    // The score is clamped once, and both the ring and the number use this value, so they always
    // agree; a score of 150 shows "100" with a full ring.
    val clamped = score.coerceIn(0, 100)
    Box(Modifier.size(83.dp), contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            // The arc's square is inset by 1dp on each side and centred: in the 83dp box the
            // diameter is 81dp and topLeft is (1dp, 1dp).
            val padding = 1.dp.toPx()
            val diameter = size.minDimension - padding * 2f
            // Compose measures angles clockwise from 3 o'clock, so -90 starts the arc at 12
            // o'clock; the sweep is 3.6 degrees per point, so 75 draws 270 degrees and ends at 9
            // o'clock.
            drawArc(
                color = Color.White,
                startAngle = -90f,
                sweepAngle = 360f * clamped / 100.0f,
                useCenter = false,
                topLeft = Offset((size.width - diameter) / 2f, (size.height - diameter) / 2f),
                size = Size(diameter, diameter),
                style = Stroke(width = 8.dp.toPx(), cap = StrokeCap.Round)
            )
        }
        // This 75dp box is centred over the canvas and holds the number's background image; the
        // number is painted with a vertical pink gradient brush instead of a solid colour.
        Box(Modifier.size(75.dp), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.app_home_score_text_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit)
            Text("$clamped",
                fontSize = 30.fontSp,
                fontWeight = FontWeight.Bold,
                lineHeight = 42.fontSp,
                style = TextStyle(brush = Brush.verticalGradient(
                    listOf(Color(0xFFFFC0DE), Color(0xFFFE7AA6))))
            )
        }
    }
}

@Composable
fun SectionTitle(
    title: String
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The title string is also used as the tag image's content description.
        Image(painterResource(R.drawable.app_home_title_tag), title, modifier = Modifier.width(4.dp).height(18.dp), contentScale = ContentScale.FillBounds)
        Spacer(Modifier.width(6.dp))
        Text(title, fontSize = 17.fontSp, fontWeight = FontWeight.Bold,
            color = LocalAppColors.current.textPrimary)
    }
}

@Composable
fun DetailItem(
    item: HomeBannerItem,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // 4.2875 is only the starting aspect ratio before the image loads; a 360dp-wide card first
    // takes about 84dp of height (360 / 4.2875), then AsyncImageCard switches to the image's own
    // ratio.
    AsyncImageCard(
        imageUrl = item.imageUrl,
        contentDescription = item.title,
        ratio = 4.2875f,
        modifier = Modifier.fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    )
}

@Composable
fun ClickableTag(
    item: HomeFeatureItem,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifier, which carries the row weight, comes first, and the ripple-free
    // clickable is added after it; 99/48 is the placeholder ratio until the image loads.
    AsyncImageCard(
        imageUrl = item.imageUrl,
        contentDescription = item.title,
        ratio = 99f / 48f,
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
    )
}

@Composable
fun TagGroups(
    list: List<HomeFeatureItem>, onItemClick: (HomeFeatureItem) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // chunked(2) makes rows of at most two tiles: 5 items give rows of 2, 2 and 1. An empty
        // list adds no rows, so the grid takes no height.
        list.chunked(2).forEach { splits ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                splits.forEach { data ->
                    ClickableTag(data, { onItemClick(data) }, Modifier.weight(1f))
                }
                // keeps a lone item at half width
                if (splits.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun AsyncImageCard(
    imageUrl: String,
    contentDescription: String,
    ratio: Float,
    modifier: Modifier
) {
    // Both states are keyed on imageUrl, so a new URL goes back to the caller's ratio and clears
    // the error flag. A new ratio argument with the same URL does not reset the current value.
    val mutableRatio = remember(imageUrl) { mutableFloatStateOf(ratio) }
    val isErrored = remember(imageUrl) { mutableStateOf(false) }
    // Once loading fails, AsyncImage leaves the composition and a grey box keeps the same space.
    // The shown code resets the flag only when imageUrl changes.
    if (isErrored.value) {
        Box(modifier.aspectRatio(mutableRatio.floatValue).background(color = Color(0xFFF0F0F0)))
    } else {
        AsyncImage(
            imageUrl,
            contentDescription,
            modifier.aspectRatio(mutableRatio.floatValue),
            onSuccess = {
                // adopt the loaded image's own aspect ratio
                val intrinsicSize = it.painter.intrinsicSize
                if (intrinsicSize.width > 0f && intrinsicSize.height > 0f) {
                    // An image 1200 by 280 gives a ratio of about 4.286. The guard skips zero
                    // sizes and the unspecified size, whose NaN parts fail both comparisons, so
                    // aspectRatio never receives zero or NaN.
                    mutableRatio.floatValue = intrinsicSize.width / intrinsicSize.height
                }
            },
            onError = {
                isErrored.value = true
            },
            contentScale = ContentScale.FillWidth
        )
    }
}

@Composable
fun UserAvatar(userName: String, isFemale: Boolean) {
    // The first parameter is loaded as an image URL when it is not blank, using the same service
    // drawable as placeholder and error image; the gender-specific images appear only when it is
    // blank.
    if (userName.isNotBlank()) {
        AsyncImage(
            userName, "头像", Modifier.size(45.dp).clip(RoundedCornerShape(22.5.dp)),
            placeholder = painterResource(com.sj.heartlandx.service.R.drawable.service_avatar_normal),
            error = painterResource(
                com.sj.heartlandx.service.R.drawable.service_avatar_normal
            ),
            contentScale = ContentScale.Crop
        )
    } else {
        Image(
            if (isFemale) painterResource(R.drawable.service_avatar_female) else painterResource(
                R.drawable.service_avatar_male
            ), "头像", Modifier.size(45.dp)
        )
    }
}

@Composable
fun ResultContent(
    state: HomePageState,
    onScoreClick: () -> Unit,
    onConstellationClick: () -> Unit,
    onBuddyClick: (HomeBannerItem) -> Unit,
    onItemClick: (HomeFeatureItem) -> Unit
) {

    // The box's grey background is drawn first, then the header image, then the column on top of
    // both.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F7F9))) {
        HomeTabBackground()
        // verticalScroll comes before statusBarsPadding and padding, so the status bar inset and
        // the 16dp margin are part of the scrolled content and move with it.
        Column(
            Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
                .padding(16.dp)
        ) {
            ConstellationHeader(state, onConstellationClick)
            Spacer(Modifier.height(12.dp))
            ScoreSection(state, onScoreClick)
            Spacer(Modifier.height(12.dp))
            // Every banner is followed by a 12dp spacer, which also separates the last banner from
            // the first section title; with no banners, that title follows the score card's
            // spacer.
            state.bannerItems.forEach { item ->
                DetailItem(item, { onBuddyClick(item) })
                Spacer(Modifier.height(12.dp))
            }
            SectionTitle("个性解读")
            Spacer(Modifier.height(12.dp))
            TagGroups(state.personalityItems, onItemClick)
            Spacer(Modifier.height(22.dp))
            SectionTitle("更多内容")
            Spacer(Modifier.height(12.dp))
            TagGroups(state.moreItems, onItemClick)
        }
    }
}

@Composable
fun HomePageScreen(viewModel: HomeVm = viewModel()) {
    // state feeds PullRefreshS's refresh status, and uiStateFlow provides the page content;
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // The view passed to the click handlers also supplies the context that banner navigation uses
    // to open URLs.
    val content = LocalView.current
    val owner = LocalLifecycleOwner.current
    val contentState = viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Keyed on the view model, this coroutine restarts only for a new view model instance and is
    // cancelled when the screen leaves composition; it keeps the lifecycle owner read at launch.
    LaunchedEffect(key1 = viewModel) {
        collectHomeIntents(owner, viewModel)
    }
    // The Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        refreshHomeIfIdle(viewModel)
    }
    // A pull gesture calls loadData with both flags true. In the content, the score, constellation
    // and tile handlers are remembered against the view model and view, so recomposition keeps the
    // same objects. The banner lambda is not remembered and opens each item's action through
    // NavigationHelper.
    PullRefreshS(
        Modifier.fillMaxSize(),
        state = state.value, onRefresh = {
            viewModel.loadData(true, true)
        }, isEmpty = contentState.value.let {
            // The empty state appears only when every listed text field is blank and every listed
            // list is empty. totalScore, scoreDate, tips and avatarUrl are not checked.
            it.userName.isBlank() && it.starProfile.isBlank() && it.scoreItems.isEmpty() &&
                it.bannerItems.isEmpty() && it.personalityItems.isEmpty() && it.moreItems.isEmpty()
        }, content = {
            ResultContent(
                state = contentState.value,
                onScoreClick = remember(viewModel, content) { HomeClickAction(viewModel, content, 1) },
                onConstellationClick = remember(viewModel, content) { HomeClickAction(viewModel, content, 0) },
                onBuddyClick = { item -> NavigationHelper.openUrl(content.context, item.action) },
                onItemClick = remember(viewModel, content) { IntroClickHandler(viewModel, content, 0) }
            )
        }
    )
}
