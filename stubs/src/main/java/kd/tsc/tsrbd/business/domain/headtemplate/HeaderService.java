// Stand-in for the recruitment base data's header-template service contract, which a page header
// service of the project implements; no member of it is called.
package kd.tsc.tsrbd.business.domain.headtemplate;

public interface HeaderService {
}
