// Stand-in for AMap's com.amap.api.services.busline.BusLineQuery: what a line search asks for.
package com.amap.api.services.busline;

public class BusLineQuery {
    private final String queryString;
    private final SearchType category;
    private final String city;
    private int pageSize = 10;
    private int pageNumber;

    public enum SearchType {
        BY_LINE_ID, BY_LINE_NAME
    }

    public BusLineQuery(String queryString, SearchType category, String city) {
        this.queryString = queryString;
        this.category = category;
        this.city = city;
    }

    public String getQueryString() {
        return queryString;
    }

    public SearchType getCategory() {
        return category;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BusLineQuery)) {
            return false;
        }
        BusLineQuery other = (BusLineQuery) o;
        return category == other.category && pageSize == other.pageSize && pageNumber == other.pageNumber
                && String.valueOf(queryString).equals(String.valueOf(other.queryString))
                && String.valueOf(city).equals(String.valueOf(other.city));
    }

    @Override
    public int hashCode() {
        return String.valueOf(queryString).hashCode() * 31 + category.hashCode();
    }
}
