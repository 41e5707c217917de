/*
 * Mutable pair of page index and page count, both 0 until set.
 */
package app.event;

public class PageInfo {
    public int pageIndex;
    public int pageCount;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
