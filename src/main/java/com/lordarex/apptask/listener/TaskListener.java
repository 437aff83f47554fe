/*
 * Hears that an app task was completed, given that task.
 */
package com.lordarex.apptask.listener;

import com.lordarex.apptask.data.AppTask;

public interface TaskListener {

  void onTaskCompleted(AppTask task);
}
