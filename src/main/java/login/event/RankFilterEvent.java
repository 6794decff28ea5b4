package login.event;

/**
 * The rank filter of a rank list changed.
 */
public class RankFilterEvent {
}
