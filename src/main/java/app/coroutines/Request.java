package app.coroutines;

/** An element that SwitchFunction kind 3 narrows to a TaskResult. */
public interface Request {
}
