/*
 * Hands out the next job scheduler id from a stored preference, using 0 when none is stored, and
 * saves the following value before checking the range.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;

import java.util.concurrent.Callable;

public final class a_2 implements Callable {
  public final IdGenerator a;

  public final int d;

  public a_2(IdGenerator idGenerator, int maxId) {
    this.a = idGenerator;
    this.d = maxId;
  }

  @Override
  public final Object call() {
    int i, j;
    IdGenerator idGenerator = this.a;
    WorkDatabase workDatabase = idGenerator.a;
    Long l = workDatabase.q().b("next_job_scheduler_id");
    if (l != null) {
      i = (int) l.longValue();
    } else {
      i = 0;
    }
    // Stores the successor, wrapping Integer.MAX_VALUE back to 0 instead of overflowing.
    if (i == Integer.MAX_VALUE) {
      j = 0;
    } else {
      j = i + 1;
    }
    workDatabase.q().a(new Preference("next_job_scheduler_id", (long) j));
    // An id outside the allowed range restarts the sequence
    if (i < 0 || i > this.d) {
      // For example, with maxId 100 and a stored 101, 102 is saved first, then replaced by 1, and
      // 0 is returned.
      idGenerator.a.q().a(new Preference("next_job_scheduler_id", 1L));
      return 0;
    }
    return Integer.valueOf(i);
  }
}
