/*
 * Holds a book name and a category; the class offers getters only.
 */
package com.lordarex.apptask.data;

public class GamesRecommendParams {

  private String bookName;
  private String category;

  public String getBookName() {
    return bookName;
  }

  public String getCategory() {
    return category;
  }
}
