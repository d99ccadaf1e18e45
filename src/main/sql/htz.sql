create table users (name varchar(60) primary key, password varchar(60) not null, usergroup varchar(60) not null);
create table propertie_config (key_ varchar(200) primary key, value_ varchar(500));
create table menu_group_item (id bigint primary key, name varchar(100) not null, action varchar(500) not null,
	menugroup varchar(100) not null, usergroup varchar(60) not null);
create table access_control (id serial primary key, user_name varchar(60), cause varchar(30) not null,
	detail varchar(500), access_time timestamp not null);

insert into users values ('admin', 'saude123', 'ADMIN');

insert into propertie_config values
	('com.welmeren.security.downtime', '30'),
	('com.welmeren.security.access.maximumNumberOfRetries', '3'),
	('com.welmeren.saude.tiss.interface.supportversion', '3.02.00');

insert into menu_group_item values
	(1, 'Configurações', 'openConfigurations', 'Administração', 'ADMIN'),
	(2, 'Geração do SIB', 'openSIB', 'Administração', 'ADMIN'),
	(3, 'Demonstrativo de retorno', 'openReturnDemonstrativeSolicitation', 'TISS', 'ADMIN'),
	(4, 'Solicitação de internação', 'openHtzURL,/tiss/pages/tiss/internment.iface', 'TISS', 'ADMIN'),
	(5, 'Portal da ANS', 'navigateURL,http://www.ans.gov.br/', 'Links', 'ADMIN');
