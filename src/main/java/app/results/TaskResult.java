package app.results;

import app.coroutines.Request;

/** The Request that SwitchFunction kind 3 keeps. */
public class TaskResult implements Request {
}
