package unnamed;

/**
 * The listener that the task dispatcher gives each of its tasks: a task's result (a count, an eCPM, a network
 * type) is reported as a string event under the task's class name.
 */
public class AdInitConfig implements AdLoadHandler.LoadListener {

    private final AdTaskDispatcher dispatcher;
    private final AdLoadHandler task;

    public AdInitConfig(AdTaskDispatcher dispatcher, AdLoadHandler task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void onLoaded(String id) {
        AdStatisticsReporter.reportStringEvent(task.getClass().getSimpleName(), id);
    }
}
