/*
 * Draws a 3x3 grid of dot bitmaps, lets the user trace a pattern through them by touch, and
 * reports the traced sequence to a PatternListener. Each touch point goes through cellAt, which
 * maps it to a grid cell, adds a skipped middle cell and records hits in both the ordered cellList
 * and the selectedGrid lookup. onDraw then renders the connecting path and the dot images from
 * that shared state. displayMode picks correct, wrong or replay rendering, and the replay redraws
 * itself on every frame. Cell sizes and bitmaps are set only in onSizeChanged, so drawing and hit
 * testing need a size change to have happened first.
 */
package app.lock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import app.lock.pp.R;
import app.lock.utils.GestureKeyStore;
import app.lock.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {

    /** 选中态的锁点图片 */
    private Bitmap selectedBitmap;

    /** 路径颜色 */
    public int lineColorRight = 0xFF97C7F2;
    /**
     * Path color used in Wrong mode. onDraw sets one of the two colors on linePaint every frame,
     * and setColor replaces the paint's alpha with the color's own alpha byte.
     */
    public int lineColorWrong = 0x66FE5479;

    /**
     * Drawable ids for the three dot images. The setters only change these ids, and the bitmaps
     * are decoded in onSizeChanged, so a setter called after the last size change is not seen
     * until the next one.
     */
    private int gesturePatternItemBg  = R.drawable.gesture_pattern_item_bg;
    private int gesturePatternSelected = R.drawable.gesture_pattern_selected;
    private int gesturePatternSelectedWrong = R.drawable.gesture_pattern_selected_wrong;

    /** 代表格子的宽 */
    private float cellWidth;

    /** 代表格子的高 */
    private float cellHeight;

    /** 动画开始时间 */
    private long animStartTime;

    /** 位图需要的 Paint */
    private Paint bitmapPaint = new Paint();

    /** 绘制路径的 Paint */
    private Paint linePaint = new Paint();

    /**
     * Base dot image. It is drawn under every cell, selected or not.
     */
    private Bitmap normalBitmap;

    private Bitmap wrongBitmap;

    /**
     * May be null; every callback site checks for that first.
     */
    private PatternListener listener;

    /** 临时变量，当前触摸轨迹对应的bound */
    private final Rect rect;

    /** 临时变量*/
    private final Path path;

    /**
     * Loose end of the drawn path: the latest touch point while tracing, or the interpolated point
     * during Animate. -1 means no point yet.
     */
    private float lastX;

    private float lastY;

    /** 当前触摸的cell列表 */
    private ArrayList<Cell> cellList;

    /**
     * Indexed [row][column] and kept in step with cellList by addCell, so "already selected" is a
     * constant-time check. In Animate mode onDraw rebuilds it on every frame.
     */
    private boolean[][] selectedGrid;

    /**
     * Reused for each cell's bitmap transform so that onDraw allocates nothing.
     */
    private final Matrix matrix;

    private DisplayMode displayMode;

    /** 手势触屏功能开关 */
    public boolean touchEnabled;

    /** 是否显示触屏轨迹开关 */
    private boolean stealthMode;

    /** 震动反馈开关 */
    private boolean tactileFeedback;

    /** 表示是否进入触摸状态 */
    private boolean patternActive;

    /** 刷新区域外扩比例，格子宽度的10% */
    private float inflateRatio;

    /** 透明度 */
    private final int lineAlpha;

    /**
     * Fraction of a cell's width and height that counts as a hit, centered in the cell. With 0.6
     * and a 100px cell, only the middle 60px (offsets 20 to 80) register.
     */
    private float hitSizeRatio;

    /**
     * 0 keeps the view square, 1 caps the height at the width, 2 caps the width at the height; set
     * from the gesture_size attribute.
     */
    private int sizeMode;

    /** 手势锁九宫格的图片大小 */
    private int bitmapWidth;
    /**
     * Largest height among the three dot images. With bitmapWidth it sets the minimum size, the
     * stroke width and the scale of each drawn dot.
     */
    private int bitmapHeight;

    /** 是否隐藏选中路经 */
    private boolean hideLine;

    private boolean initialFlag = false;

    /**
     * Read on the next onDraw; there is no invalidate here.
     */
    public void setLineColorRight(int lineColorRight) {
        this.lineColorRight = lineColorRight;
    }

    public void setGesturePatternItemBg(int gesturePatternItemBg) {
        this.gesturePatternItemBg = gesturePatternItemBg;
    }

    public void setGesturePatternSelected(int gesturePatternSelected) {
        this.gesturePatternSelected = gesturePatternSelected;
    }

    public void setGesturePatternSelectedWrong(int gesturePatternSelectedWrong) {
        this.gesturePatternSelectedWrong = gesturePatternSelectedWrong;
    }

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets touch, feedback and hit-test defaults, reads the size mode from XML, and prepares the
     * path paint. The bitmaps are not loaded here.
     */
    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cellList = new ArrayList<>(9);
        selectedGrid = new boolean[3][3];
        lastX = -1F;
        lastY = -1F;
        displayMode = DisplayMode.Correct;
        touchEnabled = true;
        stealthMode = false;
        tactileFeedback = true;
        patternActive = false;
        inflateRatio = 0.1F;
        lineAlpha = 51;
        hitSizeRatio = 0.6F;
        path = new Path();
        rect = new Rect();
        matrix = new Matrix();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
        String gestureSize = typedArray.getString(R.styleable.LockPatternView_gesture_size);
        // A missing or unrecognized gesture_size value falls back to square.
        if("square".equals(gestureSize)) {
            sizeMode = 0;
        }else if("lock_width".equals(gestureSize)) {
            sizeMode = 1;
        }else if("lock_height".equals(gestureSize)) {
            sizeMode = 2;
        }else {
            sizeMode = 0;
        }
        setClickable(true);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        // 初始化正确的颜色
        linePaint.setColor(lineColorRight);
        linePaint.setAlpha(lineAlpha);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Read again in onSizeChanged and on every onDraw, so a preference change shows up on the
        // next frame.
        hideLine = PreferenceHelper.getInstance().getBoolean("lock_is_hide_line", false);
        typedArray.recycle();
    }

    private Bitmap loadBitmap(int id) {
        return BitmapFactory.decodeResource(getContext().getResources(), id);
    }

    /**
     * When on, the path and the selected dot images are hidden unless the mode is Wrong.
     */
    public void setInStealthMode(boolean isInStealthMode) {
        stealthMode = isInStealthMode;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    /**
     * Animate needs a non-empty pattern. It records the start time, moves the loose end to the
     * first cell's center and clears the grid, so that onDraw can re-mark the cells one by one.
     */
    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        if (mode == DisplayMode.Animate) {
            if (cellList.size() == 0) {
                throw new IllegalStateException(
                        "you must have a pattern to animate if you want to set the display mode to animate");
            }
            animStartTime = SystemClock.elapsedRealtime();
            Cell first = cellList.get(0);
            lastX = columnToX(first.column);
            lastY = rowToY(first.row);
            clearSelectedCells();
        }
        invalidate();
    }

    private void notifyPatternStart() {
        if (listener != null) {
            listener.onPatternStart();
        }
        announce(R.string.lockscreen_access_pattern_start);
    }

    /**
     * Used when a touch starts outside every cell and on ACTION_CANCEL.
     */
    private void notifyPatternCleared() {
        if (listener != null) {
            listener.onPatternCleared();
        }
        announce(R.string.lockscreen_access_pattern_cleared);
    }

    /**
     * Resets the pattern and mode without telling the listener; callers notify it themselves.
     */
    public final void clearPattern() {
        cellList.clear();
        clearSelectedCells();
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private void clearSelectedCells() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                selectedGrid[i][j] = false;
            }
        }
    }

    /**
     * Loads the three bitmaps and divides the padded area into thirds. With w=900 and 30px left
     * and right padding, cellWidth is 280. bitmapWidth and bitmapHeight are maxed against their
     * previous values, so they can only grow.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance();
        hideLine =  preferenceHelper.getBoolean("lock_is_hide_line", false);

        normalBitmap  = loadBitmap(gesturePatternItemBg);
        if(hideLine) {
            selectedBitmap = normalBitmap;
        } else {
            selectedBitmap = loadBitmap(gesturePatternSelected);
        }
        wrongBitmap  = loadBitmap(gesturePatternSelectedWrong);

        Bitmap images[] = { normalBitmap, selectedBitmap, wrongBitmap };
        for (Bitmap bitmap : images) {
            bitmapWidth = Math.max(bitmapWidth, bitmap.getWidth());
            bitmapHeight = Math.max(bitmapHeight, bitmap.getHeight());
        }
        cellWidth = ((w - getPaddingLeft() - getPaddingRight()) / 3F);
        cellHeight = ((h - getPaddingTop() - getPaddingBottom()) / 3F);
    }

    /**
     * UNSPECIFIED keeps the default, AT_MOST returns the larger of the limit and the default, and
     * EXACTLY returns the limit. For example, AT_MOST 600 with a default of 450 gives 600.
     */
    private static int measureDimension(int measureSpec, int defaultSize) {
        int size = MeasureSpec.getSize(measureSpec);
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED://0x00000000
                break;
            case MeasureSpec.AT_MOST://wrap_content -> 0x80000000
                result = Math.max(size, defaultSize);
                break;
            case MeasureSpec.EXACTLY://match_parent or xxxdp/px -> 0x40000000
                result = size;
                break;
        }
        return result;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // Room for three dots across. This is 0 until onSizeChanged has loaded the bitmaps.
        return 3 * bitmapWidth;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 3 * bitmapHeight;
    }

    /**
     * Applies sizeMode after the spec-based sizes. With 1200x800, mode 0 gives 800x800, mode 1
     * keeps 1200x800 (height is already the smaller), and mode 2 gives 800x800.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = getSuggestedMinimumWidth();
        int sizeHeight = getSuggestedMinimumHeight();
        int width = measureDimension(widthMeasureSpec, sizeWidth);
        int height = measureDimension(heightMeasureSpec, sizeHeight);
        switch(sizeMode) {
            case 0:
                width = Math.min(width, height);
                height = width;
                break;
            case 1:
                height = Math.min(width, height);
                break;
            case 2:
                width = Math.min(width, height);
                break;
            default:break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Finds the row band first, then the column band, and hits only cells not yet selected. On a
     * hit it may add a skipped middle cell, then adds the hit cell and vibrates. It returns the
     * hit cell, or null when the point is between bands or on a selected cell.
     */
    private Cell cellAt(float x, float y) {
        float currentCellHeight = cellHeight;
        float heightHitRadius = (hitSizeRatio * currentCellHeight);
        // Top of the first row's hit band. With paddingTop 0 and cellHeight 100, the band is 60
        // tall starting at 20, so row 1 spans 120 to 180.
        float mTop = (getPaddingTop() + (currentCellHeight - heightHitRadius) / 2F);
        int row = -1;
        for (int i = 0; i < 3; i++) {
            float yTop = (mTop + i * currentCellHeight);
            if (y >= yTop && y <= yTop + heightHitRadius) {
                row = i;
                break;
            }
        }
        int column = -1;
        if (row >= 0) {
            float currentCellWidth = cellWidth;
            float widthHitRadius = (hitSizeRatio * currentCellWidth);
            float mLeft = (getPaddingLeft() + (currentCellWidth - widthHitRadius) / 2F);
            for (int i = 0; i < 3; i++) {
                float xLeft = (mLeft + i * currentCellWidth);
                if (x >= xLeft && x <= xLeft + widthHitRadius) {
                    column = i;
                    break;
                }
            }
        }
        Cell hitCell = null;
        if (column >= 0 && !selectedGrid[row][column]) {
            hitCell = Cell.of(row, column);
        }
        if (hitCell != null) {
            Cell fillInGesture = null;
            if (!cellList.isEmpty()) {
                Cell lastCell = cellList.get(cellList.size() - 1);
                int dRow = hitCell.row - lastCell.row;
                int dColumn = hitCell.column - lastCell.column;
                // A middle row is taken only when the jump is two rows and not exactly one column.
                // From (0,0) to (2,2) this gives row 1 and column 1, so (1,1) is filled in. From
                // (0,0) to (2,1) it keeps row 0 and column 0, which is the last cell itself.
                int fillRow = Math.abs(dRow) == 2 && Math.abs(dColumn) != 1 ? lastCell.row
                        + (dRow > 0 ? 1 : -1) : lastCell.row;
                int fillColumn = Math.abs(dColumn) == 2 && Math.abs(dRow) != 1 ? lastCell.column
                        + (dColumn > 0 ? 1 : -1) : lastCell.column;
                fillInGesture = Cell.of(fillRow, fillColumn);
            }
            // For adjacent or knight-like moves the fill cell equals the last cell, which is
            // already selected, so nothing extra is added.
            if (fillInGesture != null && !selectedGrid[fillInGesture.row][fillInGesture.column]) {
                addCell(fillInGesture);
            }
            addCell(hitCell);
            if (tactileFeedback) {
                // The flags ask the framework to vibrate regardless of the system and view haptic
                // settings; only tactileFeedback decides here.
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            }
            return hitCell;
        }
        return null;
    }

    /**
     * The single place that grows the pattern, keeping selectedGrid and cellList in step.
     */
    private void addCell(Cell cell) {
        selectedGrid[cell.row][cell.column] = true;
        cellList.add(cell);
        announce(R.string.lockscreen_access_pattern_cell_added);
    }

    /**
     * Returns false while disabled so the touch can go to other views. Each gesture restarts the
     * pattern on ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // new pattern;
                clearPattern();
                float xDown = event.getX();
                float yDown = event.getY();
                Cell cellDown = cellAt(xDown, yDown);
                if (cellDown != null) {
                    patternActive = true;
                    displayMode = DisplayMode.Correct;
                    notifyPatternStart();
                } else {
                    patternActive = false;
                    notifyPatternCleared();
                }
                // Only the touched cell's box is redrawn.
                if (cellDown != null) {
                    float fx = columnToX(cellDown.column);
                    float fy = rowToY(cellDown.row);
                    float hWidth = cellWidth / 2F;
                    float hHeight = cellHeight / 2F;
                    invalidate((int) (fx - hWidth), (int) (fy - hHeight), (int) (fx + hWidth),
                            (int) (fy + hHeight));
                }
                lastX = xDown;
                lastY = yDown;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Replays the batched historical points before the current one, so a fast swipe
                // does not jump over cells.
                int historySize = event.getHistorySize();
                for (int i = 0; i < historySize + 1; i++) {
                    float xMove = i < historySize ? event.getHistoricalX(i) : event.getX();
                    float yMove = i < historySize ? event.getHistoricalY(i) : event.getY();
                    // Size before cellAt, so the difference shows how many cells (0 to 2) this
                    // point added.
                    int patternSize = cellList.size();
                    Cell cellMove = cellAt(xMove, yMove);
                    int cellListSize = cellList.size();
                    // Starts the pattern when the first cell is reached by moving after
                    // ACTION_DOWN missed every cell.
                    if (cellMove != null && cellListSize == 1) {
                        patternActive = true;
                        notifyPatternStart();
                    }
                    float dx = Math.abs(xMove - lastX);
                    float dy = Math.abs(yMove - lastY);
                    // Ignores jitter below 1% of a cell width, for example under 3px combined when
                    // cellWidth is 300.
                    if (dx + dy > cellWidth * .01F) {
                        float oX = lastX;
                        float oY = lastY;
                        lastX = xMove;
                        lastY = yMove;
                        // Without an active pattern there is no segment to bound, so the whole
                        // view is redrawn.
                        if (!patternActive || cellListSize <= 0) {
                            invalidate();
                            continue;
                        }
                        ArrayList<Cell> cellList = this.cellList;
                        // Half of 10% of a cell width, for example 15px when cellWidth is 300, so
                        // the stroke's edges fall inside the dirty area.
                        float inflateGap = ((cellWidth * inflateRatio) * .5F);
                        Cell lastCell = cellList.get(cellListSize - 1);
                        float fcX = columnToX(lastCell.column);
                        float fcY = rowToY(lastCell.row);
                        float left = fcX < xMove ? fcX : xMove;
                        float top = fcY < yMove ? fcY : yMove;
                        float right = fcX >= xMove ? fcX : xMove;
                        float bottom = fcY >= yMove ? fcY : yMove;
                        // The dirty area covers the segment from the last cell to the new point
                        // and to the previous point, so the old tail is erased and the new one
                        // drawn.
                        Rect invalidateRect = rect;
                        invalidateRect.set((int) (left - inflateGap), (int) (top - inflateGap),
                                (int) (right + inflateGap), (int) (bottom + inflateGap));
                        left = oX < fcX ? oX : fcX;
                        top = oY < fcY ? oY : fcY;
                        right = oX >= fcX ? oX : fcX;
                        bottom = oY >= fcY ? oY : fcY;
                        invalidateRect.union((int) (left - inflateGap), (int) (top - inflateGap),
                                (int) (right + inflateGap), (int) (bottom + inflateGap));
                        // A newly added cell replaces the area with one spanning from the cell
                        // before this point's additions to the new cell, padded by half a cell so
                        // that both dot images repaint.
                        if (cellMove != null) {
                            float newX = columnToX(cellMove.column);
                            float newY = rowToY(cellMove.row);
                            if (cellListSize >= 2) {
                                // The index simplifies to patternSize - 1. For example, with 2
                                // cells before and a fill-in plus a hit making 4, it picks index
                                // 1.
                                Cell prevLastCell = cellList.get((cellListSize - 1)
                                        - (cellListSize - patternSize));
                                oX = columnToX(prevLastCell.column);
                                oY = rowToY(prevLastCell.row);
                                left = newX < oX ? newX : oX;
                                top = newY < oY ? newY : oY;
                                right = newX >= oX ? newX : oX;
                                bottom = newY >= oY ? newY : oY;
                            } else {
                                left = newX;
                                top = newY;
                                right = newX;
                                bottom = newY;
                            }
                            float hWidth = cellWidth / 2.0F;
                            float hHeight = (cellHeight / 2.0F);
                            invalidateRect.set((int) (left - hWidth), (int) (top - hHeight),
                                    (int) (right + hWidth), (int) (bottom + hHeight));
                        }
                        invalidate(invalidateRect);
                    }
                }
                return true;
            // The listener receives the view's own cellList, which the next ACTION_DOWN clears.
            // Setting patternActive to false drops the loose tail on the next draw.
            case MotionEvent.ACTION_UP:
                if (!cellList.isEmpty()) {
                    patternActive = false;
                    if (listener != null) {
                        listener.onPatternDetected(cellList);
                    }
                    announce(R.string.lockscreen_access_pattern_detected);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                patternActive = false;
                notifyPatternCleared();
                return true;
        }
        return false;
    }

    /**
     * Sets a temporary content description so that accessibility services read the given string
     * with the selection event, then removes it.
     */
    private void announce(int source) {
        setContentDescription(getContext().getString(source));
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        setContentDescription(null);
    }

    /**
     * Center of a column. With paddingLeft 30 and cellWidth 280, column 2 maps to 30 + 560 + 140 =
     * 730.
     */
    private float columnToX(int column) {
        return (getPaddingLeft() + (column * cellWidth) + (cellWidth / 2.0F));
    }

    private float rowToY(int row) {
        return (getPaddingTop() + (row * cellHeight) + (cellHeight / 2.0F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ArrayList<Cell> cellList = this.cellList;
        int patternSize = cellList.size();
        boolean[][] gesture = selectedGrid;
        // Each cell gets a 700ms slot, plus one extra slot for the full pattern. With 4 cells the
        // cycle is 3500ms; at 1750ms cells 0 and 1 are marked and the tail is halfway from cell 1
        // to cell 2. invalidate keeps redrawing every frame.
        if (displayMode == DisplayMode.Animate) {
            int oneCycle = (patternSize + 1) * 700;
            int animMillis = (int) (SystemClock.elapsedRealtime() - animStartTime) % oneCycle;
            int currentDraw = animMillis / 700;
            clearSelectedCells();
            for (int i = 0; i < currentDraw; i++) {
                Cell currentCell = cellList.get(i);
                gesture[currentCell.row][currentCell.column] = true;
            }
            boolean isAnimating = currentDraw > 0 && currentDraw < patternSize;
            if (isAnimating) {
                float percent = (animMillis % 700) / 700F;
                final float dx, dy;
                Cell prevCell = cellList.get(currentDraw - 1);
                float prevX = columnToX(prevCell.column);
                float prevY = rowToY(prevCell.row);
                Cell currentCell = cellList.get(currentDraw);
                float currentX = columnToX(currentCell.column);
                float currentY = rowToY(currentCell.row);
                dx = percent * (currentX - prevX);
                dy = percent * (currentY - prevY);
                lastX = prevX + dx;
                lastY = prevY + dy;
            }
            invalidate();
        }
        final float cellWidth = this.cellWidth;
        final float cellHeight = this.cellHeight;

        // 选中路径的笔宽
        linePaint.setStrokeWidth(bitmapWidth * 0.1F);

        final Path currentPath = path;
        currentPath.rewind();

        // In stealth mode the path is drawn only to show a Wrong result.
        boolean drawPath = (!stealthMode || displayMode == DisplayMode.Wrong);
        // The paint's filter flag is saved here and restored after all cells are drawn.
        boolean filterBefore = (bitmapPaint.getFlags() & Paint.FILTER_BITMAP_FLAG) != 0;
        bitmapPaint.setFilterBitmap(true);

        if (drawPath) {
            boolean anyCircles = false;
            for (int i = 0; i < patternSize; i++) {
                Cell cell = cellList.get(i);
                // Stops at the first unmarked cell, so during Animate only the marked prefix is
                // drawn.
                if (!gesture[cell.row][cell.column]) {
                    break;
                }
                anyCircles = true;
                float centerX = columnToX(cell.column);
                float centerY = rowToY(cell.row);
                if (i == 0) {
                    currentPath.moveTo(centerX, centerY);
                } else {
                    currentPath.lineTo(centerX, centerY);
                }
            }
            // Extends to the finger while tracing or to the interpolated point while animating.
            if ((patternActive || displayMode == DisplayMode.Animate) && anyCircles) {
                currentPath.lineTo(lastX, lastY);
            }
            if (displayMode == DisplayMode.Wrong) {
                linePaint.setColor(lineColorWrong);
            } else {
                linePaint.setColor(lineColorRight);
            }
            hideLine = PreferenceHelper.getInstance().getBoolean("lock_is_hide_line", false);
            if (!hideLine) {
                canvas.drawPath(currentPath, linePaint);
            }
        }

        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        for( int row = 0; row < 3; row++) {
            float topY = paddingTop + row * cellHeight;
            for(int col = 0; col < 3; col++) {
                float leftX = paddingLeft + col * cellWidth;
                int x = (int) leftX;
                int y = (int) topY;
                Bitmap outerCircle = null;
                Bitmap innerCircle = null;
                // Selected cells get the selected overlay while tracing and in Correct or Animate,
                // and the wrong overlay in Wrong. In stealth mode (not Wrong) they look
                // unselected.
                if (gesture[row][col]) {
                    if(stealthMode && displayMode != DisplayMode.Wrong) {
                        outerCircle = normalBitmap;
                    }else {
                        // 选中的时候
                        if(patternActive) {
                            outerCircle = normalBitmap;
                            innerCircle = selectedBitmap;
                        }else if (displayMode == DisplayMode.Wrong) {
                            // 选中的时候,错误
                            // draw the wrong bitmap
                            outerCircle = normalBitmap;
                            innerCircle = wrongBitmap;
                        } else if (displayMode == DisplayMode.Correct || displayMode == DisplayMode.Animate) {
                            // normal state
                            // draw the correct bitmap
                            outerCircle = normalBitmap;
                            innerCircle = selectedBitmap;
                        } else {
                            throw new IllegalStateException("unknown display mode " + displayMode);
                        }
                    }
                } else {
                    outerCircle = normalBitmap;
                }
                int width = bitmapWidth;
                int height = bitmapHeight;
                float squareHeight = cellHeight;
                float squareWidth = cellWidth;
                // Scales the dot to 80% of the cell-to-bitmap ratio, with the ratio capped at 10.
                // A 280px cell and a 200px bitmap give 1.4 x 0.8 = 1.12.
                float scale = Math.min(squareWidth / bitmapWidth, 10f) * 4.f / 5.f;
                float scaleY = Math.min(squareHeight / bitmapHeight, 10f) * 4.f / 5.f;
                // The pre-operations apply first: scale about the bitmap's center, then translate
                // so that the unscaled bitmap would sit centered in the cell.
                matrix.setTranslate(x + (int) ((squareWidth - width) / 2f), y + (int) ((squareHeight - height) / 2f));
                matrix.preTranslate(bitmapWidth / 2, bitmapHeight / 2);
                matrix.preScale(scale, scaleY);
                matrix.preTranslate(-bitmapWidth / 2, -bitmapHeight / 2);

                canvas.drawBitmap(outerCircle, matrix, bitmapPaint);
                if (innerCircle != null) {
                    canvas.drawBitmap(innerCircle, matrix, bitmapPaint);
                }
            }
        }
        bitmapPaint.setFilterBitmap(filterBefore);
    }

    /**
     * Stores the pattern as a GestureKeyStore string and the mode as its ordinal, which must match
     * DisplayMode's order when restored.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        String serializedPattern = GestureKeyStore.patternToString(cellList);
        return new SavedState(superState, serializedPattern, displayMode.ordinal(), touchEnabled,
                stealthMode, tactileFeedback);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state to be the SavedState produced by onSaveInstanceState.
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());
        DisplayMode mode = DisplayMode.Correct;
        List<Cell> cellIds = GestureKeyStore.stringToPattern(ss.savedPattern);
        cellList.clear();
        cellList.addAll(cellIds);
        clearSelectedCells();
        for (Cell cell : cellIds) {
            selectedGrid[cell.row][cell.column] = true;
        }
        // setDisplayMode(Correct) triggers a redraw. The saved mode is then assigned directly, so
        // Animate's start-time and grid setup do not run here.
        setDisplayMode(mode);
        displayMode = DisplayMode.values()[ss.savedDisplayMode];
        touchEnabled = ss.savedTouchEnabled;
        stealthMode = ss.savedStealthMode;
        tactileFeedback = ss.savedTactileFeedback;
    }

    /**
     * Parcel form of the view state. The fields must be read in the same order writeToParcel
     * writes them.
     */
    static class SavedState extends BaseSavedState {

        final String savedPattern;
        final int savedDisplayMode;
        final boolean savedTouchEnabled;
        final boolean savedStealthMode;
        final boolean savedTactileFeedback;

        /**
         * Constructor called from {@link LockPatternView#onSaveInstanceState()}
         */
        private SavedState(Parcelable superState, String serializedPattern, int displayMode, boolean touchEnabled, boolean stealthMode, boolean tactileFeedback) {
            super(superState);
            savedPattern = serializedPattern;
            savedDisplayMode = displayMode;
            savedTouchEnabled = touchEnabled;
            savedStealthMode = stealthMode;
            savedTactileFeedback = tactileFeedback;
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        SavedState(Parcel in) {
            super(in);
            savedPattern = in.readString();
            savedDisplayMode = in.readInt();
            // writeValue stores a boxed Boolean, so readValue gives back a Boolean that is unboxed
            // here.
            savedTouchEnabled = (Boolean) in.readValue(null);
            savedStealthMode = (Boolean) in.readValue(null);
            savedTactileFeedback = (Boolean) in.readValue(null);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(savedPattern);
            dest.writeInt(savedDisplayMode);
            dest.writeValue(savedTouchEnabled);
            dest.writeValue(savedStealthMode);
            dest.writeValue(savedTactileFeedback);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    }

    public interface PatternListener {
        void onPatternStart();

        void onPatternDetected(List<Cell> cellIds);

        void onPatternCleared();
    }

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    /**
     * A grid position with one shared instance per row and column, so of always returns the same
     * object for the same coordinates.
     */
    public static final class Cell {

        public int row;
        public int column;

        private Cell(int row, int column) {
            checkRange(row, column);
            this.row = row;
            this.column = column;
        }

        static Cell[][] cells = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    cells[i][j] = new Cell(i, j);
                }
            }
        }

        /**
         * @param row The row of the cell.
         * @param column The column of the cell.
         */
        public static synchronized Cell of(int row, int column) {
            checkRange(row, column);
            return cells[row][column];
        }

        private static void checkRange(int row, int column) {
            if (row < 0 || row > 2) {
                throw new IllegalArgumentException("row must be in range 0-2");
            }
            if (column < 0 || column > 2) {
                throw new IllegalArgumentException("column must be in range 0-2");
            }
        }

        @Override
        public final String toString() {
            return (new StringBuilder()).append("(row=").append(row).append(",clmn=")
                    .append(column).append(")").toString();
        }

    }


}
