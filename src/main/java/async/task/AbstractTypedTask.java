/*
 * Abstract base that is both a Task producing R and a TaskInput taking T.
 */
package async.task;

import task.Task;
import task.TaskInput;

public abstract class AbstractTypedTask<T, R> extends Task<R> implements TaskInput<T> {

    public AbstractTypedTask(Task.Builder<R> builder) {
        super(builder);
    }

}
