package app.event;

/** A generation task was created. */
public final class TaskCreatedEvent {
}
