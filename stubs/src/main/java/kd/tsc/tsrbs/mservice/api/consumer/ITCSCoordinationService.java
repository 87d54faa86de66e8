// Stand-in for the recruitment base service's coordination (data sync) service contract; the project only extends it.
package kd.tsc.tsrbs.mservice.api.consumer;

public interface ITCSCoordinationService {
}
