package com.lordarex.libcomm.utils;

/**
 * The data of a call whose answer carries none.
 */
public class EmptyData {
}
