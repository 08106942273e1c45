/*
 * Builds a relationship-type picker sheet with Jetpack Compose, and also holds a fixed list of
 * relationship categories. showRelationPicker keeps its own selection, seeded once from
 * selectedId. It shows only the categories that have at least one visible item, drawing each as a
 * header above a FlowRow of RelationOption chips. Tapping a chip only changes that local
 * selection, and onSelect receives it only when the confirm button is pressed; the close icon
 * calls onClose and reports nothing. RelationOption draws one chip whose fill, text color and
 * border depend on the selected flag.
 */
package app.relation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.theme.colorsLocal
import app.theme.shapesLocal
import dimens.textSp

import com.sj.heartlandx.R
import com.sj.heartlandx.bean.RelationCateData
import com.sj.heartlandx.bean.RelationData
import com.sj.heartlandx.compose.widget.TextButton

/**
 * 关系选择器
 */

val relationCategories = listOf(
    RelationCateData("亲密关系", listOf(
        RelationData("2", "恋人", "1"),
        RelationData("3", "伴侣", "1"),
        RelationData("4", "暧昧对象", "1")
    )),
    RelationCateData("家人", listOf(
        RelationData("5", "父母", "1"),
        RelationData("6", "孩子", "1"),
        RelationData("7", "家人", "1"),
        RelationData("8", "亲友", "1")
    )),
    RelationCateData("社交", listOf(
        RelationData("9", "朋友", "1"),
        RelationData("10", "同学", "1"),
        RelationData("11", "前任", "1"),
        RelationData("12", "特殊关系", "1")
    )),
    RelationCateData("合作", listOf(
        RelationData("13", "同事", "1"),
        RelationData("14", "领导", "1"),
        RelationData("15", "老师", "1"),
        RelationData("16", "学生", "1"),
        RelationData("17", "客户", "1")
    )),
    RelationCateData("其他", listOf(
        RelationData("18", "名人", "1"),
        RelationData("19", "案例", "1"),
        RelationData("20", "其他", "1")
    ))
)

/**
 * Both callbacks are nullable and invoked with ?.invoke, so passing null for either leaves that
 * control doing nothing when tapped.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showRelationPicker(
    categories: List<RelationCateData>,
    selectedId: String?,
    onSelect: ((RelationData?) -> Unit)?,
    onClose: (() -> Unit)?
) {
    val colors = colorsLocal.current
    val shapes = shapesLocal.current
    // The remember has no keys, so the lookup runs only on first composition and later changes to
    // selectedId or categories do not reset the selection. If selectedId is null or matches no id,
    // the selection starts as null. If ids repeat, firstOrNull takes the match from the earliest
    // category.
    val selectedData = remember {
        mutableStateOf<RelationData?>(
            categories.flatMap { it.items ?: emptyList() }.firstOrNull { it.id == selectedId }
        )
    }

    // Only categories with at least one item visible in the frontend are shown
    val showCategories = remember(categories) {
        // Keyed on categories, so the filter reruns only when the list instance changes. A
        // category with null items, or whose items all have showInFrontend equal to "0", is
        // dropped. A null showInFrontend counts as visible, because null != "0".
        categories.filter { category ->
            category.items?.any { it.showInFrontend != "0" } == true
        }
    }

    // Children of the Box stack in order, so the title and close icon draw over the 130dp
    // background image. The content column below starts 50dp down and overlaps the lower part of
    // that image.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shapes.sheet)
            .background(Color.White),
        contentAlignment = Alignment.TopCenter
    ) {
        Image(
            painter = painterResource(R.drawable.app_dialog_relation_top_bg),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp),
            contentScale = ContentScale.Crop
        )

        Text(
            text = "请选择关系",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.dp, top = 16.dp),
            color = colors.textPrimary,
            fontSize = textSp(18),
            fontWeight = FontWeight.Bold
        )

        //关闭按钮
        Image(
            painter = painterResource(R.drawable.app_icon_close),
            contentDescription = "关闭",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
                .size(16.dp)
                .clickable { onClose?.invoke() }
        )
        // The scrollable list and the confirm button share this column, and the list comes first.
        Column(modifier = Modifier.fillMaxWidth().padding(top = 50.dp)) {
            // With weight(1f, fill = false), the list is measured after the button and spacer.
            // When height is limited, it takes only the space left over and scrolls, so the
            // confirm button stays on screen. When content is short, it shrinks to its content
            // instead of filling the space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                // Each category adds a header row, a FlowRow of chips and a 4dp gap; another 12dp
                // follows the last category.
                showCategories.forEach { category ->
                    Row(
                        modifier = Modifier.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Draws a 3dp by 16dp accent bar in the primary color, placed to the left
                        // of the category name.
                        Box(
                            modifier = Modifier
                                .width(3.dp)
                                .height(16.dp)
                                .clip(shapes.indicator)
                                .background(colors.primary)
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // A null category name shows as empty text, but its header row and accent
                        // bar still appear.
                        Text(
                            text = category.category ?: "",
                            color = colors.textPrimary,
                            fontSize = textSp(15),
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // FlowRow wraps chips onto new lines when the width runs out, with 8dp between
                    // chips both across and down.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Items are filtered again with the same rule as showCategories, so hidden
                        // items within a shown category get no chip. A chip shows as selected when
                        // its id equals the held selection's id.
                        category.items
                            ?.filter { it.showInFrontend != "0" }
                            ?.forEach { item ->
                                RelationOption(
                                    text = item.label ?: "",
                                    selected = selectedData.value?.id == item.id,
                                    onClick = { selectedData.value = item }
                                )
                            }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // Passes the current selection to onSelect, which may be null if nothing was chosen.
            // It does not call onClose, so dismissing the sheet after confirming is left to the
            // caller.
            TextButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(48.dp)
                    .clip(shapes.pill),
                stringResource(R.string.service_confirm)
            ) { onSelect?.invoke(selectedData.value) }
            Spacer(modifier = Modifier.height(22.dp))
        }
    }
}

@Composable
fun RelationOption(text: String, selected: Boolean, onClick: () -> Unit) {
    val colors = colorsLocal.current
    val shapes = shapesLocal.current
    // The selected state switches the fill between the two theme backgrounds, and the text between
    // the primary and normal text colors.
    val backgroundColor = if (selected) colors.selectedBackground else colors.unselectedBackground
    val textColor = if (selected) colors.primary else colors.textPrimary

    var modifier = Modifier
        .height(30.dp)
        .clip(shapes.pill)
        .background(backgroundColor)
    // The border is added after clip and background, so it is drawn over the fill using the same
    // pill outline. Unselected chips have no border.
    if (selected) {
        modifier = modifier.border(1.dp, colors.selectedBorder, shapes.pill)
    }

    // The indication is null, so taps show no ripple. Because clickable comes before padding in
    // the chain, the 17dp side padding is inside the tap area.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 17.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontSize = textSp(14),
            color = textColor,
        )
    }
}
